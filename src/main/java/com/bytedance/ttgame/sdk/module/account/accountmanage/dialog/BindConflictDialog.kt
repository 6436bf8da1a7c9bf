/*
 * Shows a dialog about a binding conflict. It inflates its layout once, at construction.
 * showConflict then fills in a masked nickname, a message with the title highlighted in it, and a
 * formatted conflicting user id, and then shows the dialog. The confirm and cancel buttons first
 * dismiss the dialog and then call the listener given to showConflict, while any other cancel
 * calls only the stored cancel listener. Strings come from ModuleManager.appContext. When that
 * context is null, highlighting is skipped and the id format falls back to an empty string.
 */
package com.bytedance.ttgame.sdk.module.account.accountmanage.dialog

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.account.impl.R
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse
import com.bytedance.ttgame.sdk.module.ui.LifecycleDialog
import com.bytedance.ttgame.sdk.module.ui.OnClickListener

import java.text.BreakIterator

class BindConflictDialog(activity: Activity) :
        LifecycleDialog(activity, R.style.gsdk_base_dialog_style) {

    private var confirmButton: Button? = null
    private var cancelButton: Button? = null
    private var nicknameText: TextView? = null
    private var contentText: TextView? = null
    private var bindOpenIdText: TextView? = null
    private var cancelListener: OnClickListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        val contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_force_bind, null)
        // If inflation yields nothing, the dialog is dismissed and every view field stays null.
        // The safe calls in showConflict then do nothing, and its final check keeps the dialog
        // from showing.
        if (contentView == null) {
            dismissLifecycleDialog()
            return
        }
        confirmButton = contentView.findViewById(R.id.btn_ok)
        cancelButton = contentView.findViewById(R.id.btn_cancel)
        contentText = contentView.findViewById(R.id.tv_content)
        bindOpenIdText = contentView.findViewById(R.id.tv_bind_open_id)
        nicknameText = contentView.findViewById(R.id.tv_nickname)
        setContentView(contentView)

        setContextViewForAnimation(contentView)
        // The cancelListener field is read at cancel time, so this uses the listener stored by the
        // latest showConflict, or nothing before the first call.
        setOnCancelListener {
            cancelListener?.onClicked()
        }
    }

    fun showConflict(
            title: String?,
            response: UserInfoResponse?,
            confirmListener: OnClickListener?,
            cancelListener: OnClickListener?,
    ) {
        this.cancelListener = cancelListener
        // Click listeners are set again on each call and replace earlier ones. Dismissal runs
        // before the listener.
        confirmButton?.setOnClickListener {
            dismissLifecycleDialog()
            confirmListener?.onClicked()
        }
        cancelButton?.setOnClickListener {
            dismissLifecycleDialog()
            cancelListener?.onClicked()
        }
        nicknameText?.text = maskNickname(response?.data?.conflictNickname)

        contentText?.let { view ->
            highlightKeyword(view, title, response?.message)
        }
        bindOpenIdText?.text = String.format(
            ModuleManager.appContext?.getString(R.string.gsdk_account_pass_game_account_id) ?: "",
            response?.data?.conflictUserId
        )

        // All text is set before this check, so a finishing activity or a failed inflation leaves
        // the views updated but the dialog hidden.
        if (mActivity.isFinishing || isDestroyed || contentText == null) {
            return
        }
        showLifecycleDialog()
    }

    override fun getRootResId(): Int = R.id.gsdk_base_dialog_background

    private fun highlightKeyword(textView: TextView?, keyword: String?, fullText: String?) {
        val context = ModuleManager.appContext ?: return

        if (keyword.isNullOrEmpty() || fullText.isNullOrEmpty()) {
            return
        }

        val spannable = SpannableString(fullText)
        // Only the first occurrence of the keyword is styled. If the keyword is absent, the plain
        // message is still shown.
        val index = fullText.indexOf(keyword)

        if (index != -1) {
            spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    index + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.gsdk_base_theme_color)),
                    index,
                    index + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView?.text = spannable
    }

    // Names longer than 18 characters keep only their first and last character around "*****".
    fun maskNickname(nickname: String?): String {
        if (nickname.isNullOrEmpty()) return ""

        // A character BreakIterator counts user-perceived characters, so an emoji or an accented
        // letter counts as one and is never split by the substrings below.
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(nickname)

        val boundaries = mutableListOf<Int>()
        var start = iterator.first()
        while (start != BreakIterator.DONE) {
            boundaries.add(start)
            start = iterator.next()
        }
        // N boundaries enclose N-1 characters. For example, "abc" yields boundaries 0,1,2,3, so
        // its length is 3.
        val length = boundaries.size - 1

        return if (length <= 18) {
            nickname
        } else {
            val first = nickname.substring(boundaries[0], boundaries[1])

            // With 19 characters, boundaries[18] to boundaries[19] covers the last character, so
            // the result is 7 characters: the first, then five asterisks, then the last.
            val last = nickname.substring(boundaries[length - 1], boundaries[length])
            "$first*****$last"
        }
    }

    companion object {
        private const val TAG = "BindConflictDialog"
    }
}
