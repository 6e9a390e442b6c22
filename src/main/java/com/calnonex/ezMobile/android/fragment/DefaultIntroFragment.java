/*
 * Builds one slide of an AppIntro introduction from a layout resource id passed in through the
 * fragment arguments. onCreateView inflates that layout and then handles each optional TextView
 * separately. It wires up links and fills in text that changes with Constant's EZVERSION:
 * DOWNLOAD, RENTER or other versions. Some of that text embeds drawables, because an ImageGetter
 * treats each img src as a resource id. The host activity must implement
 * OnFragmentInteractionListener, which onAttach enforces; the start link sends it "done". The two
 * color methods let AppIntro read and set the slide background during transitions.
 */
package com.calnonex.ezMobile.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder;
import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.OnFragmentInteractionListener;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.utlity.UtilityHelper;
import com.calnonex.ezMobile.android.videoActivity;
import com.calnonex.ezMobile.zjw.util.Constant;

public class DefaultIntroFragment extends Fragment implements ISlideBackgroundColorHolder {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";
    /**
     * This stays 0 when the arguments lack the key.
     */
    private int layoutResId;
    private OnFragmentInteractionListener mListener;
    protected View currentView;
    AppVariable currApp;

    /**
     * Storing the id in the arguments Bundle, not in a field, lets it survive when the system
     * re-creates the fragment.
     */
    public static DefaultIntroFragment newInstance(int layoutResId) {
        DefaultIntroFragment sampleSlide = new DefaultIntroFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID))
            layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        currentView = inflater.inflate(layoutResId, container, false);
        // The application object holds the logo settings and the current user that the logo branch
        // below reads.
        currApp = ((AppVariable) getActivity().getApplicationContext());

        // Resolves <img src> values as drawable resource ids
        final Html.ImageGetter imageGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                // The src must be a decimal resource id; the intro texts below build it from
                // R.drawable constants formatted with %s.
                int resourceId = Integer.parseInt(source);
                Drawable d = getResources().getDrawable(resourceId);
                // Html only draws an image that has bounds, so each drawable is given its
                // intrinsic size.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            };
        };

        TextView textViewVideo = (TextView)currentView.findViewById(R.id.textViewVideo);
        if (textViewVideo != null) {
            // setFlags replaces the paint's flags with just the underline flag, which makes the
            // text look like a link.
            textViewVideo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textViewVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), videoActivity.class);
                    startActivity(intent);
                }
            });

            // The video link stays visible only in the DOWNLOAD version.
            if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD)
                textViewVideo.setVisibility(View.GONE);
        }


        TextView textViewStart1 = (TextView)currentView.findViewById(R.id.textViewStart1);
        if (textViewStart1 != null) {
            textViewStart1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            textViewStart1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mListener was set in onAttach, which throws unless the host implements the
                    // listener, so it is present here.
                    mListener.onFragmentInteraction("done");
                }
            });
            // The start link is hidden in DOWNLOAD and relabelled in RENTER.
            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD)
                textViewStart1.setVisibility(View.GONE);
            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.RENTER)
                textViewStart1.setText("Start Using EZcare");
        }

        TextView textViewIntro2 = (TextView)currentView.findViewById(R.id.textViewIntro2);
        if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD && textViewIntro2 != null) {
            String picLine1 = "<img src ='%s' />";
            String picLine2 = "<img src ='%s' />"; //for airplane
            String shortEmpty = "<br>";
            String leftover = getResources().getString(R.string.intro2_1);
            // The text is formatted twice. The first pass puts the first img tag, the <br> and the
            // second img tag into intro2_1's three placeholders; each tag still has '%s' as its
            // src. The second pass fills those two src values with drawable ids in decimal. Any
            // literal percent sign in the string must therefore survive both passes.
            String temp = String.format(leftover, picLine1, shortEmpty, picLine2);
            String sentence = String.format(temp, R.drawable.intro_sync, R.drawable.icons8_airplane_90);
            textViewIntro2.setText(Html.fromHtml(sentence, imageGetter, null));
        }

        TextView textViewIntro3 = (TextView)currentView.findViewById(R.id.textViewIntro3);
        if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
            if (textViewIntro3 != null) {
                String sentence = getResources().getString(R.string.intro3);
                SpannableStringBuilder builder = new SpannableStringBuilder(sentence);
                int Orange = Color.parseColor("#ffa500");
                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Orange);
                // The span covers characters 28 to 39 of intro3, because the end is exclusive.
                // intro3 must be at least 40 characters long, or setSpan throws.
                builder.setSpan(orangeSpan, 28, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewIntro3.setText(builder);
            }
        }
        else {
            if (textViewIntro3 != null) {
                String picLine1 = "<img src ='%s' />";
                String leftover = getResources().getString(R.string.intro3_1);
                String sentence = String.format(leftover, picLine1);
                // The same two-pass format is used with a single image, which goes into intro3_1's
                // only placeholder.
                textViewIntro3.setText(Html.fromHtml(String.format(sentence, R.drawable.intro_note), imageGetter, null));
            }
        }

        TextView textViewIntro4 = (TextView)currentView.findViewById(R.id.textViewIntro4);
        if (Constant.INSTANCE.getEZVERSION() != Constant.VERSION.DOWNLOAD && textViewIntro4 != null) {
            String picLine1 = "<img src ='%s' />";
            String leftover = getResources().getString(R.string.intro4_1);
            String sentence = String.format(leftover, picLine1);
            textViewIntro4.setText(Html.fromHtml(String.format(sentence, R.drawable.intro_group), imageGetter, null));
        }

        TextView textViewIntro5 = (TextView)currentView.findViewById(R.id.textViewIntro5);
        if (textViewIntro5 != null) {
            if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.DOWNLOAD) {
                String sentence = getResources().getString(R.string.intro5);
                SpannableStringBuilder builder = new SpannableStringBuilder(sentence);
                int Orange = Color.parseColor("#ffa500");
                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Orange);
                // The fixed offsets color characters 162 to 173 of intro5, so that string must be
                // at least 174 characters long.
                builder.setSpan(orangeSpan, 162, 174, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textViewIntro5.setText(builder);
            }
            else {
                String picLine1 = "<img src ='%s' />";
                String leftover = getResources().getString(R.string.intro5_1);
                String sentence = String.format(leftover, picLine1);
                textViewIntro5.setText(Html.fromHtml(String.format(sentence, R.drawable.reportissue), imageGetter, null));
            }
        }

        // The company logo takes precedence over the RENTER logo. Its width is three times
        // logo_width; for example, a 40 px dimension gives 120 px.
        if (currApp.ShowSynergyLogo.equals("1")) {
            ImageView imgLogo = (ImageView) currentView.findViewById(R.id.imageView1);
            // The bitmap comes from a helper given the server URL and the current user's company
            // id.
            imgLogo.setImageBitmap(UtilityHelper.GetBitmapFromPath(currApp.ServerUrl, currApp.CurrentUser.CompanyId));
            int width = (int)getResources().getDimension(R.dimen.logo_width);
            imgLogo.getLayoutParams().width = width*3;
        }
        else if (Constant.INSTANCE.getEZVERSION() == Constant.VERSION.RENTER){
            ImageView imgLogo = (ImageView) currentView.findViewById(R.id.imageView1);
            imgLogo.setImageResource(R.drawable.ezcarepop);
            int height = (int)getResources().getDimension(R.dimen.intrologoheight);
            imgLogo.getLayoutParams().height = height;
        }

        return currentView;
    }

    @Override
    public int getDefaultBackgroundColor() {
        // Return the default background color of the slide.
        if (currentView != null)
            return currentView.getResources().getColor(R.color.BlueColor);
        else
            return Color.parseColor("#ffa500");
    }

    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        // Set the background color of the view within your slide to which the transition should be applied.
        if (currentView != null) currentView.setBackgroundColor(backgroundColor);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Failing at attach time means that no slide can run without a listener to receive
            // "done".
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
