/*
 * Shows a full-screen consent popup whose body text holds two tappable links, each opening a web
 * page through an ACTION_VIEW intent. The constructor inflates the layout and builds the styled
 * text right away, so the popup is ready to show once it is constructed. A tap on the allow button
 * is passed to the listener set with setClickListener. The popup does not dismiss itself, so the
 * caller decides what happens next.
 */
package com.obtetro.sandboxdemo.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtetro.china.starcoloring.R;

public class PermissionAccessPop extends PopupWindow {

    /**
     * Used both to inflate the layout and to start the link activities from the spans.
     */
    private Context mContext;
    /**
     * Null until setClickListener is called, so allow taps before then are ignored.
     */
    private IPermissionAccessListener listener;

    public PermissionAccessPop(Context context) {
        mContext=context;
        initView();
    }

    private View mRootPopView;
    private void initView() {
        View view=View.inflate(mContext, R.layout.pop_permission_access_splash,null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Inner root of the layout, returned by getPopContentView; this is not the full-screen
        // content view set above.
        mRootPopView=view.findViewById(R.id.root_pop);
        Button btn_allow =view.findViewById(R.id.btn_allow);

        TextView tvContent=view.findViewById(R.id.upgrade_content_tv);
        initTvContent(tvContent);

        btn_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)
                listener.onClickAllow();
            }
        });
    }

    public View getPopContentView(){
        return mRootPopView;
    }

    /**
     * Builds the body as a SpannableString with two ranges, and gives each a clickable span and a
     * blue color span over the same start and end offsets.
     */
    private void initTvContent(TextView tvContent) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String content="欢迎使用Bixel！我们非常重视您的个人隐私和隐私保护，在您使用我们的产品前，请务必阅读并理解《隐私政策》和《服务协议》。我们将严格按照经您同意的各项条款使用您的个人信息，以便更好的为您服务。\n\n"
                +"另外Paint.ly需要您授权以下权限来保证您的体验：部分手机需要获取设备信息权限，用于为您推荐更适合的内容。\n\n";
        SpannableString s = new SpannableString(content);
        String clickContent = "《隐私政策》";
        // The offsets come from searching the literal text, so the bracketed title in clickContent
        // must appear in content exactly as written. For example, a match at index 40 with a
        // 6-character title gives the range 40 to 46.
        int stuPos = content.indexOf(clickContent);
        int endPos = stuPos + clickContent.length();
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Starting the activity can throw, for instance when no app handles the link. The
                // catch only logs, so the popup stays up.
                try {

                    Uri uri = Uri.parse("http://cdn.example/privacy_policy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if(mContext!=null) {
                        mContext.startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Replacing the default drawing without calling super removes the underline and also
            // the default link color, which is why a separate ForegroundColorSpan supplies the
            // color.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },stuPos,endPos,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        s.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), stuPos, endPos,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        String clickContent2 = "《服务协议》";
        int stuPos2 = content.indexOf(clickContent2);
        int endPos2 = stuPos2 + clickContent2.length();
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {

                    Uri uri = Uri.parse("http://cdn.example/service_protocol.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if(mContext!=null) {
                        mContext.startActivity(intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        },stuPos2,endPos2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        s.setSpan(new ForegroundColorSpan(Color.parseColor("#3F77FD")), stuPos2, endPos2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.append(s);

        tvContent.setText(spannableStringBuilder);

        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // the links would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Replaces any earlier listener, and passing null makes the allow button do nothing.
     */
    public void setClickListener(IPermissionAccessListener listener){
        this.listener=listener;
    }

    /**
     * Callback for the popup's buttons; onClickAllow is invoked from the allow button.
     */
    public interface IPermissionAccessListener{
        void onClickReject();
        void onClickAllow();
    }
}
