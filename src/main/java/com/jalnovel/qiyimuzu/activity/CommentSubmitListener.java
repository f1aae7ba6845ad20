/*
 * Handles the submit button of the comment dialog on the order detail screen: it checks the typed
 * comment and only passes it to the activity's submitComment, then closes the dialog, when the
 * text is non-empty and at most 25 characters long.
 */
package com.jalnovel.qiyimuzu.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

class CommentSubmitListener implements OnClickListener {
    private final Dialog dialog;
    private final EditText commentInput;
    final MyOrderDetailActivity activity;
    
    CommentSubmitListener(MyOrderDetailActivity activity, EditText commentInput, Dialog dialog) {
        this.activity = activity;
        this.commentInput = commentInput;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // Both checks run on the text read here; a failed check leaves the dialog open with a
        // toast, so a 30-character comment is rejected while a 25-character one goes through.
        String content = commentInput.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            if (content.length() <= 25) {
                activity.submitComment(commentInput.getText().toString());
                dialog.dismiss();
            } else {
                Toast.makeText(activity.getApplicationContext(), "评价不能多于25个字", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "评价不能为空", Toast.LENGTH_SHORT).show();
        }
    }
    
}
