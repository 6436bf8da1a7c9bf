/*
 * Robolectric tests of BindConflictDialog. showConflict fills the account-ID line and a message
 * whose platform name is bold and in the theme colour, and it routes its two callbacks from the
 * buttons and from cancel(). maskNickname shortens long nicknames, counting characters by code
 * point.
 */
package com.bytedance.ttgame.sdk.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.impl.R;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;
import com.bytedance.ttgame.sdk.module.account.accountmanage.dialog.BindConflictDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountDialogTest {

    @Test
    public void bindConflictShowsHighlightedTitleAndCallsItsButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleManager.INSTANCE.setAppContext(activity.getApplication());
        UserInfoResponse response = new UserInfoResponse();
        response.message = "This LINE account is bound to another game account";
        response.data = new UserInfoResponse.Data();
        response.data.conflictNickname = "abcdefghijklmnopqrst";
        response.data.conflictUserId = "10086";
        // clicks[0] counts calls of the first callback passed to showConflict (the OK path), and
        // clicks[1] counts calls of the second (the cancel path).
        int[] clicks = new int[2];
        BindConflictDialog dialog = new BindConflictDialog(activity);

        dialog.showConflict("LINE", response, () -> clicks[0]++, () -> clicks[1]++);
        assertTrue(dialog.isShowing());
        assertEquals("Game account ID: 10086", ((TextView) dialog.findViewById(R.id.tv_bind_open_id)).getText().toString());
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        StyleSpan bold = content.getSpans(0, content.length(), StyleSpan.class)[0];
        ForegroundColorSpan colour = content.getSpans(0, content.length(), ForegroundColorSpan.class)[0];
        // "This " is five characters, so the bold span covering "LINE", the platform name given to
        // showConflict, runs from 5 to 9.
        assertEquals(5, content.getSpanStart(bold));
        assertEquals(9, content.getSpanEnd(bold));
        assertEquals(activity.getResources().getColor(R.color.gsdk_base_theme_color), colour.getForegroundColor());

        dialog.findViewById(R.id.btn_ok).performClick();
        // OK runs the first callback and closes the dialog. The same instance is then shown again,
        // once for the cancel button and once for cancel().
        assertFalse(dialog.isShowing());
        dialog.showConflict("LINE", response, () -> clicks[0]++, () -> clicks[1]++);
        dialog.findViewById(R.id.btn_cancel).performClick();
        dialog.showConflict("LINE", response, () -> clicks[0]++, () -> clicks[1]++);
        dialog.cancel();
        // Dialog.cancel() delivers its cancel through a message on the main looper, so the looper
        // is idled before counting. Only then does the second callback reach 2: once for the
        // cancel button and once for cancel().
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
        assertEquals(2, clicks[1]);
    }

    @Test
    public void nicknameIsMaskedOnlyOverEighteenCharactersCountingEmojiAsOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BindConflictDialog dialog = new BindConflictDialog(activity);
        // Nicknames of up to 18 characters come back unchanged. At 19, only the first and last
        // characters stay, with five asterisks between them.
        assertEquals("abcdefghijklmnopqr", dialog.maskNickname("abcdefghijklmnopqr"));
        assertEquals("a*****s", dialog.maskNickname("abcdefghijklmnopqrs"));
        // The emoji is one surrogate pair but counts as one character. This 19-code-point name is
        // masked with the whole emoji kept, while the 18-code-point name below (19 UTF-16 units)
        // is left as it is.
        assertEquals("\uD83D\uDC4D*****s", dialog.maskNickname("\uD83D\uDC4Dbcdefghijklmnopqrs"));
        assertEquals("\uD83D\uDC4Dbcdefghijklmnopqr", dialog.maskNickname("\uD83D\uDC4Dbcdefghijklmnopqr"));
        // null gives an empty string.
        assertEquals("", dialog.maskNickname(null));
    }
}
