#!/bin/bash
# Unpacks the AARs' classes onto the class paths and compiles the app's and the AARs' resources
# with Debian's aapt into R.java and target/app-res.apk, which Robolectric reads.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res
RES_ARGS=()
PKGS=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-res/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e 's/<id name=/<item type="id" name=/g;
          s/(<attr\b[^>]*)/my $t = $1; $t =~ m#name="android:# ? $t =~ s#\s*format="[^"]*"##r : $t/ge' {} +
        find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
      fi
    fi
    if [ $scope = main ]; then
      [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$p" ] && PKGS+=("$p")
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${RES_ARGS[@]}" -J $T/generated-sources/r -F $T/app-res.apk
APP_R=$T/generated-sources/r/com/zenvira/aiamtalk/R.java
sed -i 's/public static final class/public static class/' $APP_R
KINDS=$(grep -o 'public static class [a-z]*' $APP_R | awk '{print $4}')
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = com.zenvira.aiamtalk ] && continue
  dir=$T/generated-sources/r/${p//.//}
  mkdir -p "$dir"
  { echo "package $p;"; echo "public final class R {"
    for k in $KINDS; do echo "  public static final class $k extends com.zenvira.aiamtalk.R.$k {}"; done
    echo "}"; } > "$dir/R.java"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.apk
android_custom_package=com.zenvira.aiamtalk
PROPS
