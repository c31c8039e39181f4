/*
 * Configurable alert dialog with a message, an optional title, one or two buttons and, in
 * DOUBLE_EDIT mode, an input field. Callers set everything through chained setters that only store
 * values. onCreate then looks up the views, sizes the window and applies the stored values, so all
 * settings must be in place before the dialog is first shown. Fields left null, and colors left at
 * -1, keep whatever the layout defines. getContent reads what the user typed into the field.
 */
package com.talnonex.marryapp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.util.ToolUtils;

/**
 * 所有警示弹框 设置样式
 */

public class AlertDialog extends Dialog {

    public static final int SINGLE=1;
    public static final int DOUBLE=2;
    public static final int DOUBLE_EDIT=3;

    /**
     * One of SINGLE, DOUBLE or DOUBLE_EDIT. Any other value leaves the buttons and the edit area
     * as the layout defines them.
     */
    private int mode=SINGLE;//弹出框模式
    private View.OnClickListener leftListener;//左边按钮点击事件
    private View.OnClickListener rightListener;//右边按钮点击事件
    private String text;//中间内容框的文字
    private String leftText;//左边button文字
    private String rightText;//右边button文字
    private String title_text;//标题文字
    private String textContent;//EditText内容
    private String hint;//EditText的hint内容
    /**
     * -1 marks a color as unset, so dataBind leaves the layout's color in place.
     */
    private int leftTextColor=-1;//左边文字的颜色
    private int rightTextColor=-1;//右边文字的颜色
    private int textColor=-1;//中间文字的颜色

    private EditText content;
    private TextView mid;
    private TextView title;
    private Button left;
    private Button right;
    private LinearLayout editLayout;
    private ImageView delete;

    /**
     * Nullable so that an unset type can be told apart from every real input type value.
     */
    private Integer inputType=null;//EditText输入类型，密码，电话号码等

    public AlertDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        // In DOUBLE mode a tap outside the dialog does not close it.
        if (mode==DOUBLE){
            this.setCanceledOnTouchOutside(false);
        }
        initView();//获取控件
        dataBind();//添加数据和监听
    }

    private void dataBind(){
        // SINGLE hides the right button and gives the left one the full-width bottom background.
        // The two-button modes give each button its own left or right corner background.
        if (mode==SINGLE) {
            right.setVisibility(View.GONE);
            left.setBackgroundResource(R.drawable.selector_alert_dialog_bottom);
        }else if (mode==DOUBLE){
            right.setVisibility(View.VISIBLE);
            left.setBackgroundResource(R.drawable.selector_alert_dialog_bottom_left);
            right.setBackgroundResource(R.drawable.selector_alert_dialog_bottom_right);
        }else if (mode==DOUBLE_EDIT){
            right.setVisibility(View.VISIBLE);
            left.setBackgroundResource(R.drawable.selector_alert_dialog_bottom_left);
            right.setBackgroundResource(R.drawable.selector_alert_dialog_bottom_right);
            // Only DOUBLE_EDIT makes the input row visible.
            editLayout.setVisibility(View.VISIBLE);
        }
        if (this.text!=null)
            mid.setText(text);
        if (leftText!=null)
            left.setText(leftText);
        if (rightText!=null)
            right.setText(rightText);
        if (textColor!=-1)
            mid.setTextColor(textColor);
        if (leftTextColor!=-1)
            left.setTextColor(leftTextColor);
        if (rightTextColor!=-1)
            right.setTextColor(rightTextColor);
        if (leftListener!=null)
            left.setOnClickListener(leftListener);
        if (rightListener!=null)
            right.setOnClickListener(rightListener);
        if (hint!=null)
            content.setHint(hint);
        if (textContent!=null)
            content.setText(textContent);
        if (inputType!=null)
            content.setInputType(inputType);
        // The title view is made visible only when a title has been set.
        if (title_text!=null) {
            title.setText(title_text);
            title.setVisibility(View.VISIBLE);
        }
    }

    private void initView(){
        mid= (TextView) getWindow().findViewById(R.id.mid);
        left= (Button) getWindow().findViewById(R.id.left);
        right= (Button) getWindow().findViewById(R.id.right);
        editLayout= (LinearLayout) getWindow().findViewById(R.id.edit_layout);
        delete= (ImageView) getWindow().findViewById(R.id.delete);
        content= (EditText) getWindow().findViewById(R.id.edit);
        title= (TextView) getWindow().findViewById(R.id.title);
        // The delete icon empties the input field.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.setText("");
            }
        });
        Window window=getWindow();

        WindowManager.LayoutParams params=window.getAttributes();
        // The dialog is 67% of the screen width. A 1080-pixel screen gives (int) 723.6 = 723
        // pixels.
        params.width= (int) ((ToolUtils.getMetrics().widthPixels)*0.67);
        window.setAttributes(params);
    }

    public String getContent() {
        // Reads the live field, so it returns what the user has typed. It can only be used after
        // onCreate has looked up the field.
        return content.getText().toString();
    }

    public AlertDialog setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public AlertDialog setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        return this;
    }

    public AlertDialog setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public AlertDialog setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public AlertDialog setLeftText(String leftText){
        this.leftText=leftText;
        return this;
    }

    public AlertDialog setRightText(String rightText){
        this.rightText=rightText;
        return this;
    }

    public String getText() {
        return text;
    }

    /**
     * 不进行文本截断
     */
    public AlertDialog setRealText(String text){
        // Stores the text exactly as given, with no line breaks inserted.
        this.text=text;
        return this;
    }

    /**
     * @param text 设置文本内容，在第11个字符处换行
     */
    public AlertDialog setText(String text) {
        // Breaks the line at index 11. A 16-character text becomes its first 11 characters, a
        // newline, then the last 5. A text of 11 characters or fewer is left unchanged.
        setText(text,'\n',11);
        return this;
    }

    /**
     * @param text 温馨提示文本内容
     * @param ins 分隔符
     * @param sps 文本分割位置
     * @return AlertDialog自身
     */
    public AlertDialog setText(String text,char ins,int... sps) {
        // Positions are tested against the original length, but each insert shifts later
        // positions. With positions 5 and 10 on a 12-character text, the second break lands at
        // index 10 of the already lengthened text, which is index 9 of the original. A null text
        // throws from length().
        int length=text.length();
        StringBuilder stringBuilder=new StringBuilder(text);
        for (int i:sps){
            if (i<length)
                stringBuilder.insert(i,ins);
        }
        this.text = stringBuilder.toString();
        return this;
    }

    public AlertDialog setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public AlertDialog setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    /**
     * Prefills the input field when onCreate runs.
     */
    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Integer getInputType() {
        return inputType;
    }

    public void setInputType(Integer inputType) {
        this.inputType = inputType;
    }

    /**
     * Unlike Dialog.setTitle, this only stores the text for dataBind to show in the custom title
     * view.
     */
    public void setTitle_text(String text){
        this.title_text=text;
    }
}
