/*
 * Robolectric tests that drive CustomAdapter the way a ListView would and check that several view
 * bindings fill every public field after inflation. The first test renders a row, ticks its box,
 * then runs the adapter's filter and waits on the main looper until the count changes, since
 * filtering finishes asynchronously. The second inflates each binding under the app theme and
 * reads its public fields through reflection.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.zenvira.aiamtalk.databinding.ActivityFirebaseMessaging2Binding;
import com.zenvira.aiamtalk.databinding.ActivityFirebaseMessaging3Binding;
import com.zenvira.aiamtalk.databinding.ActivityMembershipBinding;
import com.zenvira.aiamtalk.databinding.ActivityNatureBinding;
import com.zenvira.aiamtalk.databinding.ActivityPopupBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsChecksAndFiltersApps() {
        AppInfo kakao = new AppInfo("KakaoTalk", "com.kakao.talk");
        CustomAdapter adapter = new CustomAdapter(app, R.layout.checkbox_item,
                new ArrayList<>(Arrays.asList(new AppInfo("Chrome", "com.android.chrome"), kakao, new AppInfo("Kakao Map", "net.daum.map"))));
        ListView list = new ListView(app);
        // Position 1 is the second of the three apps, so the row shows its name on the checkbox
        // and its package in parentheses after a space in the code view.
        View row = adapter.getView(1, null, list);
        CheckBox box = row.findViewById(R.id.checkBox);
        assertEquals("KakaoTalk", box.getText().toString());
        assertEquals(" (com.kakao.talk)", ((TextView) row.findViewById(R.id.code)).getText().toString());
        // Clicking the box has to write the checked state into the AppInfo itself, which is why
        // that item is kept in a local for the assertion.
        box.performClick();
        assertTrue(kakao.isSelected());

        // Two of the three apps are expected to match this text; the selected one comes first and
        // its box still shows checked, so selection lives in the item rather than in the row view.
        adapter.getFilter().filter("kakao");
        TestSupport.idleUntil(() -> adapter.getCount() == 2);
        View first = adapter.getView(0, null, list);
        assertTrue(((CheckBox) first.findViewById(R.id.checkBox)).isChecked());
        for (int i = 0; i < 2; i++) {
            // Each row's checkbox carries its AppInfo as a tag, and that tag matches getItem at
            // the same filtered position.
            assertEquals(adapter.getView(i, null, list).findViewById(R.id.checkBox).getTag(), adapter.getItem(i));
        }
        // An empty filter brings all three items back.
        adapter.getFilter().filter("");
        TestSupport.idleUntil(() -> adapter.getCount() == 3);
    }

    @Test
    public void bindingsOfUnopenedScreensBindEveryField() throws Exception {
        // The themed wrapper lets layouts that use theme attributes inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        ViewBinding[] bindings = {ActivityNatureBinding.inflate(inflater), ActivityMembershipBinding.inflate(inflater),
                ActivityFirebaseMessaging2Binding.inflate(inflater), ActivityFirebaseMessaging3Binding.inflate(inflater),
                ActivityPopupBinding.inflate(inflater)};
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
            // getFields returns only public fields, which here are the bound views; the field name
            // is used as the failure message.
            for (Field field : binding.getClass().getFields()) assertNotNull(field.getName(), field.get(binding));
        }
    }
}
