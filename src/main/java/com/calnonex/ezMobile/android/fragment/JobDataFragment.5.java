package com.calnonex.ezMobile.Android.Fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.calnonex.ezMobile.Android.AppVariable;
import com.calnonex.ezMobile.Android.CustomView.CicleAddAndSubView;
import com.calnonex.ezMobile.Android.CustomView.PhoneEditText;
import com.calnonex.ezMobile.Android.CustomView.TimeEditText;
import com.calnonex.ezMobile.Android.LayoutHelper;
import com.calnonex.ezMobile.Android.MaskWatcher;
import com.calnonex.ezMobile.Android.R;
import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.ETData;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;
import com.calnonex.ezMobile.dataEntity.PropertyPhoto;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class JobDataFragment extends Fragment {
    public AppVariable mCurrApp;
    public ezMobileBL mBL;
    public Header header;
    public HashMap<String, Object[]> ctlTree;
    public ArrayList<JobFactorGroup> mulGrpData;
    HashMap<String, Object[]> multipleCtlTree;
    private String CurrentLanguage;
    int top, left;
    ArrayList<PropertyPhoto> propertyPhotos;
    ArrayList<JobAttachment> historyPhotos;
    ArrayList<ETData> etDataList;

    /**
     * Copies the current state of every control in the repeating groups back into each JobFactor's
     * Value, and only writes to the database when saveRight is true. Values in mulGrpData are
     * updated either way, so a call with false still changes the in-memory data.
     */
    private void SaveMultipleGroupData(boolean saveRight) {
        for (JobFactorGroup grp : mulGrpData) {
            for (int i = 0; i < grp.JobFactors.size(); i++) {
                String value = "";
                JobFactor fct = (JobFactor) grp.JobFactors.get(i);
                // Repeating-group controls are keyed by "FctGrpCode;;PrcFctCode", with no index
                // prefix, unlike the keys in ctlTree. Factors with no registered control are
                // skipped and keep their old Value.
                String id = fct.FctGrpCode + ";;" + fct.PrcFctCode;
                if (multipleCtlTree.containsKey(id)) {
                    Object[] ctls = multipleCtlTree.get(id);
                    if (fct.Type.equals(CommonConstant.ControlTypes.TEXTBOX)) {
                        if (fct.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
                            fct.Value = ((CicleAddAndSubView) ctls[0]).getNumView().getText().toString();
                        } else if (fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)) {
                            fct.Value = ((PhoneEditText) ctls[0]).getText().toString();
                        } else if (fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)) {
                            fct.Value = ((TimeEditText) ctls[0]).getText().toString();
                        }
                        else {
                            fct.Value = ((EditText) ctls[0]).getText().toString();
                        }
                    } else if (fct.Type.equals("ET") || fct.Type.equals("RB") || fct.Type.equals("YN")) {
                        // list-single
                        for (RadioButton rb : (RadioButton[]) ctls) {
                            if (rb.isChecked()) {
                                value = rb.getTag().toString();
                                break;
                            }
                        }
                        fct.Value = value;
                    } else if (fct.Type.equals("CB") && ctls.length > 0) {
                        // Only a checked switch stores a value, the localized "Yes" ("Sí" when the
                        // language is "es"). Unchecked stores the empty string.
                        if (((Switch) ctls[0]).isChecked()) {
                            value = GetDefaultValue("Yes");
                        }
                        fct.Value = value;
                    } else if (fct.Type.equals("CL")) {
                        // Checked tags are joined with a leading and a trailing pipe. For example,
                        // a and c checked gives "|a|c|". No checks would leave just "|", which is
                        // turned into the empty string below.
                        value = "|";
                        for (CheckBox cb : (CheckBox[]) ctls) {
                            if (cb.isChecked()) {
                                value += cb.getTag().toString() + "|";
                            }
                        }
                        if (value.equals("|")) value = "";
                        fct.Value = value;
                    }
                }
            }
        }
        if (saveRight) {
            // The save is skipped when there are no repeating groups.
            if (mulGrpData.size() > 0) {
                mBL.SaveMultipleGroupData(mulGrpData);
            }
        }
    }

    /**
     * Keys here carry the row index, as "index;;FctGrpCode;;PrcFctCode". The id must already be in
     * ctlTree, or ctls is null and the cast below throws.
     */
    private void ResetFactorControl(JobFactor fct, int index) {
        String id = index + ";;" + fct.FctGrpCode + ";;" + fct.PrcFctCode;
        Object[] ctls = ctlTree.get(id);
        if (fct.Type.equals(CommonConstant.ControlTypes.TEXTBOX)) {
            if (fct.DataType.startsWith(CommonConstant.DataTypes.INTEGER)) {
                ((CicleAddAndSubView) ctls[0]).setNum(0);
            } else if(fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.PHONE)){
                ((PhoneEditText) ctls[0]).getEditText().setText("");
            }
            else if(fct.DataType.toLowerCase().startsWith(CommonConstant.DataTypes.TIME)){
                ((TimeEditText) ctls[0]).getEditText().setText("");
            }
            else {

                EditText ctl = (EditText) ctls[0];
                // Clearing only non-empty text keeps already-empty fields from firing their
                // text-change listeners.
                if (!ctl.getText().toString().equals(""))
                    ctl.setText("");
            }
        } else if (fct.Type.equals(CommonConstant.ControlTypes.CHECKBOX)) {
            ((Switch) ctls[0]).setChecked(false);
        } else if (fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELIST) || fct.Type.equals(CommonConstant.ControlTypes.RADIOBUTTONLIST)
                ||fct.Type.equals(CommonConstant.ControlTypes.SELECTABLELISTYN) ||fct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYN)
                ||fct.Type.equals(CommonConstant.ControlTypes.RADIOLISTYNN)
                ||fct.Type.equals(CommonConstant.ControlTypes.SINGELCHECK)
                ||fct.Type.equals(CommonConstant.ControlTypes.YESNO)) {
            // Radio-style lists are not cleared. They are set back to whatever fct.Value currently
            // holds, so a reset shows the stored answer, not a blank one.
            RadioButton[] rbs = (RadioButton[]) ctls;
            for (int i = 0; i < rbs.length; i++) {
                boolean isChecked = rbs[i].getTag().toString().equals(fct.Value);
                rbs[i].setChecked(isChecked);
            }
        }
        else if (fct.Type.equals(CommonConstant.ControlTypes.CHECKBOXLIST)) {
            for(CheckBox cb : (CheckBox[]) ctls)
                cb.setChecked(false);
        }
    }

    /**
     * The literal string "null" is shown as blank text, not as the word.
     */
    private TextView GenerateTextView(String text, boolean isLabelView) {
        TextView textView = new TextView(getContext());
        if (text.equals("null"))
            textView.setText("");
        else
            textView.setText(text);
        if (isLabelView) {
            textView.setBackgroundResource(R.drawable.jobdata_label_background);
            textView.setTextColor(getResources().getColor(R.color.colorTextPending));
            // Labels get vertical padding from top. Value views get only left padding and are
            // centred vertically instead.
            textView.setPadding(left, top, 0, top);
        } else {
            textView.setPadding(left, 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
        return textView;
    }

    /**
     * Returns one ImageView per photo whose stage matches stageCode. A file missing on disk still
     * yields an empty ImageView, so the array length always equals the match count.
     */
    private ImageView[] GenerateThumbnailImageView(String stageCode, Integer widthHeight) {
        ImageView[] imageViews;
        // History photos are used only when avdOptions contains "|2|" and releaseNo is at least 7.
        // Otherwise the property's own photos are used.
        if (mCurrApp.productInfo.avdOptions != null && mCurrApp.productInfo.avdOptions.contains("|2|") && CommonConstant.releaseNo >= 7) {
            // Both photo lists are loaded once and cached in fields. Later calls filter the cached
            // list, whatever the header holds then.
            if (historyPhotos == null)
                historyPhotos = mBL.GetInspAtts(String.valueOf(header.HistoryInspectionId), false);

            ArrayList<JobAttachment> amtchedPhoto = new ArrayList<>();
            for (JobAttachment photo : historyPhotos) {
                // Only history attachments whose SourceTag is "W" are shown.
                if (photo.SourceTag.equals("W") && photo.Stage.equals(stageCode)) {
                    amtchedPhoto.add(photo);
                }
            }
            imageViews = new ImageView[amtchedPhoto.size()];
            for (int i = 0; i < amtchedPhoto.size(); i++) {
                ImageView imageView = new ImageView(this.getContext());
                String fileName = amtchedPhoto.get(i).Name;
                // Backup files are named "<InspectionId>_<Name>". For example, inspection 42 and
                // "a.jpg" give PHOTO_BACKUP_PATH + "/42_a.jpg".
                String fullPath = CommonConstant.PHOTO_BACKUP_PATH + "/" + amtchedPhoto.get(i).InspectionId + "_" + fileName;
                File img = new File(fullPath);
                if (img.exists()) {
                    Picasso.get()
                            .load(img)
                            .resize(widthHeight, widthHeight)
                            .into(imageView);
                }
                imageViews[i] = imageView;
            }
        } else {
            if (propertyPhotos == null) {
                ArrayList<String> hArgs = new ArrayList<>();
                hArgs.add(header.PropertyId);
                propertyPhotos = mBL.GetFirstPropertyPhoto((hArgs), CurrentLanguage);
            }
            ArrayList<PropertyPhoto> amtchedPhoto = new ArrayList<>();
            for (PropertyPhoto photo : propertyPhotos) {
                if (photo.StageCode.equals(stageCode)) {
                    amtchedPhoto.add(photo);
                }
            }
            imageViews = new ImageView[amtchedPhoto.size()];
            for (int i = 0; i < amtchedPhoto.size(); i++) {
                ImageView imageView = new ImageView(this.getContext());
                String fileName = amtchedPhoto.get(i).FileName;
                // Property thumbnails live in a folder per property:
                // Property_Photo_Thumb/<PropertyId>/<FileName>.
                String fullPath = CommonConstant.Property_Photo_Thumb + "/" + header.PropertyId + "/" + fileName;
                File img = new File(fullPath);
                if (img.exists()) {
                    Picasso.get()
                            .load(img)
                            .resize(widthHeight, widthHeight)
                            .into(imageView);
                }
                imageViews[i] = imageView;
            }
        }
        return imageViews;
    }

    /**
     * Builds one radio per ET entry of this factor and checks the one matching fct.Value. As a
     * side effect, fct.Value is cleared when no option matches, even after the translated lookup.
     */
    private RadioButton[] GenerateDropDown(final JobFactor fct) {
        String facGrpCode = fct.FctGrpCode;
        // A non-empty RealGroupCode takes the place of FctGrpCode when looking up the options.
        if (!fct.RealGroupCode.equals(""))
            facGrpCode = fct.RealGroupCode;
        ArrayList<ETData> etList = new ArrayList<>();
        for (ETData et : etDataList) {
            if (et.FctGrpCode.equalsIgnoreCase(facGrpCode) && et.PrcFctCode.equalsIgnoreCase(fct.PrcFctCode)) {
                etList.add(et);
            }
        }
        RadioButton[] rbs = new RadioButton[etList.size()];
        int def = 0;
        // Filling from the last index down does not change the order. rbs[i] still holds
        // etList[i].
        for (int i = rbs.length - 1; i >= 0; i--) {
            // Tag and label are both the option Text, so the stored value is the displayed text.
            rbs[i] = GenerateRadio(etList.get(i).Text, etList.get(i).Text, fct.Value);
            if (fct.Value.equalsIgnoreCase(etList.get(i).Text))
                def = 1;
        }
        // A stored value that matches no option may be in another language. It is mapped to the
        // equivalent Text of this list before giving up.
        if (def == 0 && !fct.Value.equals("")) {
            String translatedValue = GetValue4MultiLanguage(fct.Value, fct.FctGrpCode, fct.PrcFctCode, etList);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(translatedValue)) {
                    rb.setChecked(true);
                    def = 1;
                }
            }
        }
        // PropValue only highlights the matching option's background. It never checks it.
        if (!fct.PropValue.equals("")) {
            String tag = fct.PropValue;
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(tag)) {
                    rb.setBackgroundResource(R.drawable.prop_radio_checkbox);
                }
            }
        }
        if (def == 0)
            fct.Value = "";
        return rbs;
    }

    /**
     * Turns a Text into its language-independent Value using all languages' ET data, then back
     * into the Text carrying that Value in etList. Returns the empty string when the text is
     * unknown, when its Value equals its Text, or when etList has no entry with that Value. If
     * several entries match, the last one wins.
     */
    private String GetValue4MultiLanguage(String text, String Code, String PCode, ArrayList<ETData> etList) {
        ArrayList<ETData> etList4Lang = mBL.getAllEtData4MultiLang(String.valueOf(header.FormCoId), header.ProductCode);
        String value = text;
        for (ETData et : etList4Lang) {
            if (et.FctGrpCode.equals(Code) && et.PrcFctCode.equals(PCode) && et.Text.equals(text)) {
                value = et.Value;
                break;
            }
        }
        String ret = "";
        if (!value.equals(text)) {
            for (ETData et4lang : etList) {
                if (et4lang.Value.equals(value))
                    ret = et4lang.Text;
            }
        }
        return ret;
    }

    private RadioButton[] GenerateYN(JobFactor fct) {
        RadioButton[] rbs = new RadioButton[2];
        // Tags are localized, so stored Yes/No values follow the current language.
        rbs[0] = GenerateRadio(GetDefaultValue("Yes"), GetDefaultValue("Yes"), fct.Value);
        rbs[1] = GenerateRadio(GetDefaultValue("No"), GetDefaultValue("No"), fct.Value);
        boolean def = false;
        for (RadioButton rb : rbs) {
            if (rb.isChecked())
                def = true;
        }
        // The fallback converts a value stored in the other language. For example, "Sí" under "es"
        // maps to "Yes". A "Yes" stored under English is already checked by the first pass.
        if (!def && !fct.Value.equals("")) {
            String value = GetDefaultValue(fct.Value);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(value))
                    rb.setChecked(true);
            }
        }
        if (!fct.PropValue.equals("")) {
            String tag = GetDefaultValue(fct.PropValue);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(tag))
                    rb.setBackgroundResource(R.drawable.prop_radio_checkbox);
            }
        }
        return rbs;
    }

    private RadioButton[] GenerateYesNo(JobFactor fct) {
        RadioButton[] rbs = new RadioButton[3];
        // Here the Yes tag stays the untranslated "Yes", while the No and N/A tags are localized.
        // For example, under "es" the tags are "Yes", "No" and "N/a".
        rbs[0] = GenerateRadio(GetDefaultValue("Yes"), "Yes", fct.Value);
        rbs[1] = GenerateRadio(GetDefaultValue("No"), GetDefaultValue("No"), fct.Value);
        rbs[2] = GenerateRadio(GetDefaultValue("N/A"), GetDefaultValue("N/A"), fct.Value);
        boolean def = false;
        for (RadioButton rb : rbs) {
            if (rb.isChecked())
                def = true;
        }
        if (!def && !fct.Value.equals("")) {
            String value = GetDefaultValue(fct.Value);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(value))
                    rb.setChecked(true);
            }
        }
        if (!fct.PropValue.equals("")) {
            String tag = GetDefaultValue(fct.PropValue);
            for (RadioButton rb : rbs) {
                if (rb.getTag().equals(tag))
                    rb.setBackgroundResource(R.drawable.prop_radio_checkbox);
            }
        }
        return rbs;
    }

    /**
     * Under "es" this swaps English and Spanish forms both ways: Yes↔Sí, N/A↔N/a, Note↔NOTA, and
     * No stays No. Any other value, and every value in English, is returned as is.
     */
    private String GetDefaultValue(String value) {
        boolean isSpanish = CurrentLanguage.equals("es");
        String ret = "No";
        if (isSpanish) {
            // spanish
            if (value.equals("Yes"))
                ret = "Sí";
            else if (value.equals("No"))
                ret = "No";
            else if (value.equals("N/A"))
                ret = "N/a";
            else if (value.equals("Note"))
                ret = "NOTA";
            else if (value.equals("Sí"))
                ret = "Yes";
            else if (value.equals("No"))
                ret = "No";
            else if (value.equals("N/a"))
                ret = "N/A";
            else if (value.equals("NOTA"))
                ret = "Note";
            else
                ret = value;
        } else {
            // English
            ret = value;
        }
        return ret;
    }

    private RadioButton GenerateRadio(String text, String value, String def) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setText(text);
        radioButton.setTag(value);
        // The check is case-insensitive against the tag, not against the shown text.
        if (def.equalsIgnoreCase(value))
            radioButton.setChecked(true);
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taking focus on click makes the previously focused field lose focus, so its own
                // focus-loss save runs before this change is reported.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                FormDataChange(view.getId());
            }
        });
        return radioButton;
    }

    private CicleAddAndSubView GenerateCicleAddAndSubView(String value, String hint) {
        final CicleAddAndSubView cicleAddAndSubView = new CicleAddAndSubView(getContext());
        // A non-numeric stored value makes parseInt throw here, while the view is being built. An
        // empty value leaves the view's default number.
        if (!value.equals(""))
            cicleAddAndSubView.setNum(Integer.parseInt(value));
        cicleAddAndSubView.getNumView().setHint(hint);
        cicleAddAndSubView.getNumView().setTextColor(getResources().getColor(R.color.colorSegmented));
        cicleAddAndSubView.getNumView().setPadding(left, top, left, top);
        cicleAddAndSubView.getNumView().setSingleLine();
        cicleAddAndSubView.getNumView().setGravity(Gravity.CENTER_VERTICAL);
        cicleAddAndSubView.getNumView().setBackgroundResource(R.drawable.new_edittext);
        cicleAddAndSubView.getNumView().setPadding(left, top, left, top);
        cicleAddAndSubView.setOnNumChangeListener(new CicleAddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int from, int to) {
                FormDataChange(cicleAddAndSubView.getId());
            }
        });
        cicleAddAndSubView.getNumView().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check uses the view's live focus rather than the hasFocus argument.
                if (!v.hasFocus()) {
                    try{
                        // Typed text is re-parsed when focus is lost. Any exception is swallowed,
                        // so non-numeric text skips both the change notice and hiding the
                        // keyboard.
                        cicleAddAndSubView.setNum(Integer.parseInt(cicleAddAndSubView.getNumView().getText().toString()));
                        FormDataChange(cicleAddAndSubView.getId());
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide keyboard
                        }
                    } catch (Exception e){

                    }

                }
            }
        });
        return cicleAddAndSubView;
    }

    private PhoneEditText GeneratePhoneText(String value, String hint) {
        final PhoneEditText pe = new PhoneEditText(getContext());
        EditText etField = pe.getEditText();
        etField.setText(value);
        etField.setHint(hint);
        etField.setTextColor(getResources().getColor(R.color.colorSegmented));
        etField.setPadding(left, top, left, top);
        etField.setSingleLine();
        etField.setGravity(Gravity.CENTER_VERTICAL);
        etField.setBackgroundResource(R.drawable.new_edittext);
        etField.setPadding(left, top, left, top);
        // Phone input is formatted to the "(###) ###-####" mask as the user types.
        etField.addTextChangedListener(new MaskWatcher("(###) ###-####"));

        etField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The change is reported on the PhoneEditText's id, not the inner field's id.
                if (!v.hasFocus()) {
                    FormDataChange(pe.getId());
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide keyboard
                    }
                }
            }
        });
        return pe;
    }

    private TimeEditText GenerateTimeText(String value, String hint) {
        final TimeEditText pe = new TimeEditText(getContext());
        EditText etField = pe.getEditText();
        etField.setText(value);
        etField.setHint(hint);
        etField.setTextColor(getResources().getColor(R.color.colorSegmented));
        etField.setPadding(left, top, left, top);
        etField.setSingleLine();
        etField.setGravity(Gravity.CENTER_VERTICAL);
        etField.setBackgroundResource(R.drawable.new_edittext);
        etField.setPadding(left, top, left, top);

        etField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    // The change is reported on the TimeEditText's id, not the inner field's id.
                    FormDataChange(pe.getId());
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide keyboard
                    }
                }
            }
        });
        return pe;
    }



    private EditText GenerateEditText(String value, String hint, boolean isOneLine) {
        EditText editText = new EditText(getContext());
        editText.setText(value);
        editText.setHint(hint);
        editText.setTextColor(getResources().getColor(R.color.colorSegmented));
        editText.setPadding(left, top, left, top);
        if (isOneLine) {
            editText.setSingleLine();
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setBackgroundResource(R.drawable.new_edittext);
            editText.setPadding(left, top, left, top);
        } else {
            // Multi-line fields are fixed at 100 dp high and start text at the top left.
            editText.setHeight(LayoutHelper.dpToPx(100));
            editText.setSingleLine(false);
            editText.setGravity(Gravity.TOP | Gravity.LEFT);
            editText.setBackgroundResource(R.drawable.new_edittext);
            editText.setPadding(left, top, left, top);
            // keep the parent from stealing the scroll gesture of the multi-line field
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Parents are blocked from intercepting touches from the first event until
                    // ACTION_UP, so the inner text can scroll.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Returning false lets the EditText still handle the touch itself, for the
                    // cursor and its own scrolling.
                    return false;
                }
            });
        }

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!v.hasFocus()) {
                    // The change is saved only when focus leaves the field, not on each keystroke.
                    FormDataChange(v.getId());
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide keyboard
                    }
                }
            }
        });
        return editText;
    }
}
