// Stand-in for the AwesomeDialog library (not served here): a builder over an AlertDialog showing the title, message, icon and buttons that the app sets, built in code or from a subclass layout.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public abstract class AwesomeDialogBuilder<T extends AwesomeDialogBuilder<T>> {
    private final Context context;
    private final View dialogView;
    private final AlertDialog dialog;
    private LinearLayout body;
    private LinearLayout buttonBar;
    private final ImageView dialogIcon;
    private final TextView dialogTitle;
    private final TextView dialogMessage;

    /** Parts of a subclass layout are found by their id names (dialog_title, dialog_message, ...). */
    public AwesomeDialogBuilder(Context context) {
        this.context = context;
        int layout = getLayout();
        // A subclass that leaves getLayout at 0 gets a dialog built in code, whose parts are found
        // by their tags. The library, by contrast, inflates a layout for every dialog.
        dialogView = layout != 0 ? LayoutInflater.from(context).inflate(layout, null) : buildView();
        dialogIcon = (ImageView) findPart("dialog_icon");
        dialogTitle = (TextView) findPart("dialog_title");
        dialogMessage = (TextView) findPart("dialog_message");
        dialog = new AlertDialog.Builder(context).setView(dialogView).create();
    }

    protected int getLayout() {
        return 0;
    }

    private View buildView() {
        int pad = dp(20);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad / 2);
        ImageView icon = new ImageView(context);
        icon.setTag("dialog_icon");
        icon.setVisibility(View.GONE);
        body.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView title = new TextView(context);
        title.setTag("dialog_title");
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setVisibility(View.GONE);
        body.addView(title);
        TextView message = new TextView(context);
        message.setTag("dialog_message");
        message.setTextSize(16);
        message.setPadding(0, pad / 2, 0, pad / 2);
        body.addView(message);
        buttonBar = new LinearLayout(context);
        buttonBar.setGravity(Gravity.END);
        body.addView(buttonBar);
        return body;
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected boolean isBuiltInCode() {
        return body != null;
    }

    /** Adds a view above the buttons of the dialog built in code. */
    protected void addPart(View part) {
        body.addView(part, body.indexOfChild(buttonBar));
    }

    protected void setDefaultIcon(int resId) {
        if (isBuiltInCode()) {
            dialogIcon.setImageResource(resId);
            dialogIcon.setVisibility(View.VISIBLE);
        }
    }

    /** The button of that name from the layout, or a new one in the dialog built in code. */
    protected Button button(String name, boolean visible) {
        Button button = (Button) findPart(name);
        if (button == null && buttonBar != null) {
            button = new Button(context);
            button.setTag(name);
            button.setText(android.R.string.ok);
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
            buttonBar.addView(button);
        }
        return button;
    }

    /** A click runs the closure, if any, and then closes the dialog. */
    protected void setClick(Button button, final Closure closure) {
        if (button == null) return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closure != null) {
                    closure.exec();
                }
                hide();
            }
        });
    }

    protected View findPart(String name) {
        return findPart(dialogView, name);
    }

    private static View findPart(View view, String name) {
        if (name.equals(view.getTag()) || (view.getId() != View.NO_ID && name.equals(entryName(view)))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPart(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(CharSequence title) {
        if (dialogTitle != null) {
            dialogTitle.setText(title);
            dialogTitle.setVisibility(View.VISIBLE);
        }
        return self();
    }

    public T setTitle(int titleRes) {
        return setTitle(context.getText(titleRes));
    }

    public T setMessage(CharSequence message) {
        if (dialogMessage != null) {
            dialogMessage.setText(message);
            dialogMessage.setVisibility(View.VISIBLE);
        }
        return self();
    }

    public T setMessage(int messageRes) {
        return setMessage(context.getText(messageRes));
    }

    public T setMessageHide() {
        if (dialogMessage != null) dialogMessage.setVisibility(View.GONE);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public View findView(int id) {
        // In the dialog built in code the parts carry tags but no ids, so findView finds none of
        // them there. In the library's layouts the same parts have ids.
        return dialogView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void hide() {
        dialog.dismiss();
    }
}
