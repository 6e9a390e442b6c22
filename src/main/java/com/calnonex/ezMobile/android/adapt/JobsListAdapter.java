/*
 * A RecyclerView adapter that turns a list of Header jobs into rows inflated from
 * upload_joblist_dapter, showing id, address, due and start dates, and a form line. The
 * constructor reads the current user's "Indutry" option once through ezMobileBL. That value
 * decides whether the address and form texts trade places in every row. onBindViewHolder picks its
 * texts by the app's EZVERSION, hands address and dates to a JobBriefInfoFiller, and wires the
 * photo icon to the listener given to setOnJobPhotoClickListener, which must be set before any
 * photo is tapped.
 */
package com.calnonex.ezMobile.android.adapt;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.android.AppVariable;
import com.calnonex.ezMobile.android.JobBriefInfoFiller;
import com.calnonex.ezMobile.android.R;
import com.calnonex.ezMobile.android.utlity.OnItemClickListener;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Header;
import com.calnonex.ezMobile.dataEntity.Option;
import com.calnonex.ezMobile.zjw.util.Constant;

import java.util.ArrayList;
import java.util.Date;

public class JobsListAdapter extends RecyclerView.Adapter<JobsListAdapter.MyHolder> {

    private Activity listActivity;
    private LayoutInflater mInflater;
    ArrayList<Header> mList;
    private ezMobileBL mBL;

    private AppVariable mCurrApp;

    private OnItemClickListener mJobDataClickListener;
    private OnItemClickListener mJobPhotoClickListener;

    public JobsListAdapter(Activity activity, ArrayList<Header> jobList) {

        listActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mList = jobList;
        mBL = new ezMobileBL(activity);
        // The application object must be an AppVariable; its CurrentUser supplies the inspector id
        // here and the country during binding.
        mCurrApp = (AppVariable) activity.getApplicationContext();



        // The key is matched as spelled here. Zero or several matching options leave
        // companyIndustry at "", so no row swaps its texts.
        ArrayList<Option> coIndustry = mBL.GetOption(String.valueOf(mCurrApp.CurrentUser.InspectorId), "Indutry");
        if(coIndustry.size() == 1) {
            companyIndustry = coIndustry.get(0).Value;
        }


    }

    public void setOnJobDataClickListener(OnItemClickListener itemClickListener) {
        this.mJobDataClickListener = itemClickListener;
    }

    public void setOnJobPhotoClickListener(OnItemClickListener itemClickListener) {
        this.mJobPhotoClickListener = itemClickListener;
    }

    /**
     * Field initializers run before the constructor body, so this "" does not overwrite a value
     * the constructor assigns.
     */
    String companyIndustry = "";

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.upload_joblist_dapter, parent, false);
        MyHolder holder = new MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position1) {

        final int position = position1;
        // The list is held as passed in, not copied, so a change made by the caller shows up on
        // the next bind.
        final Header h = mList.get(position );
        JobBriefInfoFiller bf = new JobBriefInfoFiller(h.InspectionId);

        holder.pkId.setText(h.InspectionId);

        // In DOWNLOAD builds the address is always the full address, prefixed with the sort number
        // when that is positive. For example, SortNum 3 gives "[3] 12 Main St". Other builds use
        // PropertyName instead whenever it is non-empty.
        if (Constant.INSTANCE.getEZVERSION()== Constant.VERSION.DOWNLOAD){
            if (h.SortNum > 0)
                bf.populateAddress(holder.addr, String.format("[%s] %s", h.SortNum, h.getFullAddress()));


            else
            bf.populateAddress(holder.addr, h.getFullAddress());

        }
        else{
            if (h.PropertyName.equals("")){
                if (h.SortNum > 0)
                    bf.populateAddress(holder.addr, String.format("[%s] %s", h.SortNum, h.getFullAddress()));
                else
                    bf.populateAddress(holder.addr, h.getFullAddress());

            }
            else{

                if (h.SortNum > 0)
                bf.populateAddress(holder.addr, String.format("[%s] %s" , h.SortNum, h.PropertyName));
                else
                bf.populateAddress(holder.addr, h.PropertyName);

            }

        }

        holder.pkId.setText(h.InspectionId);



        Date d1 = null;
        // The due date comes from DueRealRep in DOWNLOAD builds and from DueDate otherwise. The
        // start date is WindowStartDate in both cases.
        if (Constant.INSTANCE.getEZVERSION()== Constant.VERSION.DOWNLOAD)
            d1 = h.DueRealRep;
        else
            d1 = h.DueDate;

        Date d2 = h.WindowStartDate;

        // The filler writes both dates and the slash between them, and it is also given the user's
        // country.
        bf.populateDueStart(holder.dueDate, d1, holder.slash, holder.stDate, d2, mCurrApp.CurrentUser.Country);


        // Resolves <img src> values as drawable resource ids
        Html.ImageGetter imgGetter = new Html.ImageGetter() {

            public Drawable getDrawable(String arg0) {
                // The src text is the decimal resource id written in for the markers. Any other src
                // value makes parseInt throw, so only images built from the markers can
                // appear in this HTML.
                int id = Integer.parseInt(arg0);
                Drawable res = listActivity.getResources().getDrawable(id);
                res.setBounds(0, 0, res.getIntrinsicWidth(), res.getIntrinsicHeight());

                return res;
            }
        };


        String mp="";
if (Constant.INSTANCE.getEZVERSION()== Constant.VERSION.DOWNLOAD){
    // A product code longer than 16 characters is cut to its first 15. For example, a 20-character
    // code becomes 15 characters, then " - ", then the policy number. A code of exactly 16
    // characters stays whole.
    if(h.ProductCode.length() > 16)
        mp=String.format("%s - %s",h.ProductCode.substring(0,15), h.PlicyNumber);
    else
        mp=  String.format("%s - %s",h.ProductCode, h.PlicyNumber);


}
else{
    // The src is the resource id written as a decimal number, which imgGetter parses back into a
    // drawable.
    String icon = "<img src ='" + R.drawable.alert_icon + "' />";
    mp=h.Description.replace("[B2B!]",icon).replace("[TD!]",icon).replace("[Urgent!]",icon);
}

        // The [B2B!], [TD!] and [Urgent!] markers all became the alert_icon resource id, so all
        // three markers show the same icon. mp is used as it is, so a percent sign in the
        // description, product code or policy number stays plain text.
        String mformname = mp;

        holder.formName.setText(Html.fromHtml(mformname, imgGetter, null));

          // Industry "II" shows the form name in the address slot and vice versa
          if (companyIndustry.equals("II")){
          // The address text is read before it is overwritten, so the form line shows the filler's
          // address. Because toString drops spans, any styling on that text is lost.
          String t=  holder.addr.getText().toString();
              holder.addr.setText(Html.fromHtml(mformname, imgGetter, null));
              holder.formName.setText(t);
          }


        // A row whose id is "-1" shows only its id. Other rows set those views back to
        // VISIBLE, since a recycled holder may have hidden them.
        if(h.InspectionId.equals("-1")){
            holder.addr.setVisibility(View.GONE);
            holder.jobPhoto.setVisibility(View.GONE);
            holder.dueDate.setVisibility(View.GONE);
            holder.stDate.setVisibility(View.GONE);
            holder.formName.setVisibility(View.GONE);
        }
        else{
            holder.addr.setVisibility(View.VISIBLE);
            holder.jobPhoto.setVisibility(View.VISIBLE);
            holder.dueDate.setVisibility(View.VISIBLE);
            holder.stDate.setVisibility(View.VISIBLE);
            holder.formName.setVisibility(View.VISIBLE);
        }


        // A new listener is set on every bind, replacing the one from the holder's previous row.
        // It passes the position captured at this bind.
        holder.jobPhoto.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                mJobPhotoClickListener.OnClick(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so anyone who changes that list must notify the
        // adapter.
        return mList.size();
    }

    /**
     * RecyclerView的item的宿主
     */
    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * The slash view sits between dueDate and stDate, and the filler fills all three together.
         */
        public TextView addr, pkId, dueDate,slash,stDate,formName;
        public ImageView jobPhoto;

        public MyHolder(View convertView) {
            super(convertView);

            addr = (TextView) convertView.findViewById(R.id.addr);
            pkId = (TextView) convertView.findViewById(R.id.pkID);
            jobPhoto = (ImageView) convertView.findViewById(R.id.jobPhoto);

            dueDate = (TextView) convertView.findViewById(R.id.dueDate);
            slash = (TextView) convertView.findViewById(R.id.slash);
            stDate=(TextView) convertView.findViewById(R.id.stDate);
            formName = (TextView) convertView.findViewById(R.id.textViewFormname);

        }

    }

}
