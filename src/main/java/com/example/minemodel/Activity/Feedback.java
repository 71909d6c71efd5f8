/*
 * Feedback screen with a text box and a submit button, where the presenter does the submitting.
 * initViews binds the views, creates the presenter, sets title and hint, and sends back and submit
 * clicks to onClick. On submit, empty text is stopped with a toast; otherwise
 * presenter.submitFeedback runs, and getInputText gives it the box's current text, untrimmed.
 */
package com.example.minemodel.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.minemodel.Preseneter.FeedbackPreneter;
import com.example.minemodel.R;
import com.example.minemodel.R2;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.tool.StringUtils;
import com.miviza.basiclib.tool.ToastUtil;

public class Feedback extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.image_back)
    ImageView imageback;
    @BindView(R2.id.title_tv)
    TextView titletv;
    @BindView(R2.id.edt_order_note_text)
    EditText edt_order_note_text;
    @BindView(R2.id.login)
    Button login;

    /**
     * Static and reassigned to this activity in each initViews, so it holds the most recently
     * initialised instance.
     */
    private static Context context;
    private Unbinder unbinder;
    private FeedbackPreneter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.feedback;
    }

    @Override
    public void initViews() {
        context = this;
        unbinder = ButterKnife.bind(this);

        presenter = new FeedbackPreneter(this, this, this);
        titletv.setText(R.string.iwant_feedback);
        imageback.setOnClickListener(this);
        login.setOnClickListener(this);
        edt_order_note_text.setHint(R.string.des_ques_comti);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            finish();
        } else if (id == R.id.login) {
            // The check runs on the raw, untrimmed text; when it fails, the toast asks the user to
            // enter feedback content and nothing is submitted.
            if (StringUtils.isEmpty(edt_order_note_text.getText().toString())) {
                ToastUtil.showToast("请输入意见内容");
                return;
            }
            presenter.submitFeedback();
        }
    }

    /**
     * Read at call time, so it returns what the box holds when the presenter asks, not what it
     * held at the click.
     */
    public String getInputText() {
        return edt_order_note_text.getText().toString();
    }
}
