package com.app.sportydy.custom.view.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.sportydy.R;

/**
 * Bottom-sheet content for entering the wallet pay password: a close icon (ivClose) and a
 * 6-digit PasswordEditText.
 */
public class PayPasswordView extends LinearLayout {
    private final ImageView ivClose;
    private final PasswordEditText passwordEdt;

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pay_password, this, true);
        ivClose = findViewById(R.id.iv_close);
        passwordEdt = findViewById(R.id.passwordEdt);
    }

    public void setPasswordFullListener(PasswordEditText.PasswordFullListener listener) {
        passwordEdt.setPasswordFullListener(listener);
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public PasswordEditText getPasswordEdt() {
        return passwordEdt;
    }
}
