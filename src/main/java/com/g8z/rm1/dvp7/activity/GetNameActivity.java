/*
 * Edits the baby's name with a live "n/10" counter. The screen starts from the caller's extra;
 * save hands the trimmed text back as result 106, while cancel finishes without setting a result.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;

/**
 * Baby name input. Starts from extra "babyName"; save returns result 106 with extra "name".
 */
public class GetNameActivity extends BaseActivity {
    /** Same as android:maxLength of et_input_name in activity_get_name. */
    private static final int MAX_LENGTH = 10;

    @BindView(R.id.et_input_name)
    EditText et_input_name;
    @BindView(R.id.tv_count)
    TextView tv_count;

    @Override
    protected int getLayout() {
        return R.layout.activity_get_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The watcher is added before the text is set, so both typing and the initial setText
        // refresh the counter.
        et_input_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts chars, the same unit maxLength uses; for example "小明" shows "2/10".
                tv_count.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        String name = getIntent().getStringExtra("babyName");
        if (name == null) name = "";
        // Cutting to MAX_LENGTH keeps the later setSelection inside the text. With maxLength 10, a
        // 12-char extra would be filtered to 10 characters, and selecting index 12 would throw.
        if (name.length() > MAX_LENGTH) name = name.substring(0, MAX_LENGTH);
        et_input_name.setText(name);
        // Places the cursor after the last character.
        et_input_name.setSelection(name.length());
        tv_count.setText(name.length() + "/" + MAX_LENGTH);
    }

    @OnClick({R.id.tv_get_cancel, R.id.tv_get_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_cancel:
                finish();
                break;
            case R.id.tv_get_save:
                // Trimmed first, so a name of only spaces counts as empty and gets the prompt.
                String name = et_input_name.getText().toString().trim();
                if (name.isEmpty()) {
                    CommonUtil.showToast(this, "请输入宝宝的名字");
                    return;
                }
                // The trimmed name goes back under "name" with result code 106.
                setResult(106, new Intent().putExtra("name", name));
                finish();
                break;
            default:
                break;
        }
    }
}
