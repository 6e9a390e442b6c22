/*
 * Lays out job creation as three swipeable pages in a ViewPager. onCreate inflates all three
 * layouts once, fills the first with the product list, and gives the pager an adapter that shows
 * those same view objects. Choosing a product on page one slides the pager to page two.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Product;

import java.util.ArrayList;
import java.util.List;

public class CreateJobActivity extends EzBaseActivity {
    private ezMobileBL ezMobileBL;
    private List<View> viewList;
    /**
     * Inflated once and reused; the pager never creates new page views.
     */
    private View view1, view2, view3;
    private ViewPager viewPager;
    ListView listViewForm;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_job);
        ezMobileBL = new ezMobileBL(this);
        viewPager = findViewById(R.id.viewpager);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with a null parent, so the pages stay unattached until the pager adds them.
        view1 = layoutInflater.inflate(R.layout.create_job1, null);
        view2 = layoutInflater.inflate(R.layout.create_job2, null);
        view3 = layoutInflater.inflate(R.layout.create_job3, null);
        // Must run after view1 is inflated and ezMobileBL exists, because it finds the list inside
        // view1 and loads products through the business logic.
        setView1();
        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
        // Pages are the fixed views in viewList. instantiateItem adds the view for a position to
        // the container and returns it as the key, and destroyItem removes it again.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // An identity check works because the key returned by instantiateItem is the page
                // view itself.
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }

    private void setView1() {
        // Products are fetched with the argument "25".
        ArrayList<Product> productList = ezMobileBL.GetProducts("25");
        listViewForm = (ListView) view1.findViewById(R.id.listViewForm);
        listViewForm.setAdapter(new productAdapt(this, productList));
    }

    public class productAdapt extends BaseAdapter {
        Activity listActivity;
        ArrayList<Product> products;

        /**
         * Keeps the product list by reference; getCount and getView read it directly.
         */
        public productAdapt(Activity _a, ArrayList<Product> products) {
            listActivity = _a;
            mInflater = LayoutInflater.from(_a);
            this.products = products;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private LayoutInflater mInflater;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;


            // Recycles rows, with the holder kept in the row's tag to reach its views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.groupitem, null);

                holder.name = (TextView) convertView
                        .findViewById(R.id.textViewGroup);

                holder.checkBoxGroup = (CheckBox) convertView
                        .findViewById(R.id.checkBoxGroup);
                // Hides the group checkbox from the shared row layout, so rows here show only a
                // product name.
                holder.checkBoxGroup.setVisibility(View.GONE);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(products.get(position).Name);

            // Set on every bind so recycled rows behave the same; any tap moves to page index 1
            // with animation, whichever product was tapped.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(1, true);
                }
            });

            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // On press, all currently visible rows are reset to white and the touched one
                    // turns grey, so only one row looks highlighted. Rows scrolled off screen are
                    // not children of the list, so they are not reset.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        int childCount = listViewForm.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            listViewForm.getChildAt(i).setBackgroundResource(R.color.WhiteColor);
                        }

                        view.setBackgroundResource(R.color.GreyColor);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        view.setBackgroundResource(R.color.WhiteColor);
                    }
                    // Returning false leaves the event unconsumed, so the click listener still
                    // runs after the highlight.
                    return false;
                }
            });

            return convertView;
        }

        public final class ViewHolder {
            public TextView name;
            public CheckBox checkBoxGroup;
        }
    }

}
