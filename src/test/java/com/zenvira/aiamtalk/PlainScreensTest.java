/*
 * Robolectric checks of screens with little logic. Three placeholder activities must show their
 * title as the first child of their layout. Two book activities must load a book page in a
 * JavaScript-enabled WebView, and the back key must walk the WebView history before it finishes
 * the activity.
 */
package com.zenvira.aiamtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    @Test
    public void placeholderScreensShowTheirNames() {
        Class<?>[] screens = {CompanyActivity.class, ProverbActivity.class, SimpoActivity.class};
        String[] names = {"회사소개", "영어속담", "심포영작"};
        for (int i = 0; i < screens.length; i++) {
            Activity activity = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            // android.R.id.content is the frame that holds the inflated layout, so its first child
            // is the layout root, and the root's first child must be the title TextView.
            ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(names[i], ((TextView) root.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void bookPagesLoadAndBackWalksTheHistory() {
        Class<?>[] screens = {BookActivity.class, BookActivity2.class};
        String[] ids = {"id=jbJ4frqyuiMC", "id=2JpNDwAAQBAJ"};
        for (int i = 0; i < screens.length; i++) {
            AppCompatActivity activity = Robolectric.buildActivity(screens[i].asSubclass(AppCompatActivity.class)).setup().get();
            WebView webView = activity.findViewById(R.id.webView);
            assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith(ids[i]));
            assertTrue(webView.getSettings().getJavaScriptEnabled());

            // Robolectric's WebView shadow keeps history only through pushEntryToHistory. Two
            // entries make canGoBack true, so the first back press goes back in the WebView
            // instead of closing the screen.
            shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
            shadowOf(webView).pushEntryToHistory("https://play.google.com/store/books/next");
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
            assertEquals(1, shadowOf(webView).getGoBackInvocations());
            // After one goBack a single entry is left, so this press falls through to default back
            // handling, which finishes the activity.
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }
}
