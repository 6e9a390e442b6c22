package com.calnonex.ezMobile.Android.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import com.calnonex.ezMobile.Android.R;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JobDataFragment extends Fragment {

    public View currentView;
    public String currentPhotoLabel;
    public ArrayList<HashMap<Integer, String>> groupListIR;
    int top;


    /*
     * The holding class for group
     */

    class KeyValue {

        String key;
        String value;

        // constructor
        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /*
     * The adapter class for list view
     */
    class errorListAdapter extends BaseAdapter {

        ArrayList<KeyValue> groups;
        private LayoutInflater mInflater;
        JobDataFragment listActivity;
        AlertDialog dialog;

        String selectedJobId = "";
        String ID_SPLITER = ";;";

        public errorListAdapter(JobDataFragment activity, ArrayList<KeyValue> groups, AlertDialog dialog) {
            listActivity = activity;
            mInflater = LayoutInflater.from(listActivity.getContext());
            this.groups = groups;
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return this.groups.size();
        }

        @Override
        public Object getItem(int position) {
            return this.groups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // A new row is inflated on every call and convertView is never reused, so each holder
            // belongs to exactly one row.
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.groupitem, null);
            holder.checkBoxGroup = (CheckBox) convertView.findViewById(R.id.checkBoxGroup);
            holder.checkBoxGroup.setVisibility(View.GONE);
            holder.textViewGroup = (TextView) convertView.findViewById(R.id.textViewGroup);

            // Tapping a row matches its key against the group keys and scrolls to that group's
            // control. The key is parsed as a view id, so a key that is not numeric, or a view
            // that is missing, ends in the empty catch and leaves the dialog open.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox ck = (CheckBox) v.findViewById(R.id.checkBoxGroup);

                    // The hidden checkbox carries the group key as its text. The click handler
                    // reads the key back from it, not from the position.
                    String gc = ck.getText().toString();

                    for (KeyValue group : groups) {
                        if (group.key.equals(gc)) {
                            try {
                                int controlId = Integer.parseInt(group.key);

                                View view = listActivity.currentView.findViewById(controlId);

                                int top = GetTop(view);

                                NestedScrollView sv = (NestedScrollView) listActivity.currentView.findViewById(R.id.scrollView1);

                                sv.scrollTo(0, top);
                                dialog.dismiss();
                                return;

                            } catch (Exception e) {

                            }
                        }
                    }
                }
            });

            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setBackgroundResource(R.color.GreyColor);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.setBackgroundResource(R.color.WhiteColor);
                    }

                    // Returning false lets the click listener still receive the tap after the
                    // background highlight is set.
                    return false;
                }
            });

            convertView.setTag(holder);

            holder.checkBoxGroup.setChecked(true);
            holder.checkBoxGroup.setText(this.groups.get(position).key);
            holder.textViewGroup.setText(this.groups.get(position).value);

            return convertView;
        }

        public final class ViewHolder {
            public CheckBox checkBoxGroup;
            public TextView textViewGroup;
        }
    }

    enum Order {
        ASC,
        DESC
    }

    enum Type {
        KEY,
        VALUE
    }

    class KeyValueComparator implements Comparator<Map.Entry<String, String>> {
        private Type type;
        private Order order;

        public KeyValueComparator(Type type, Order order) {
            this.type = type;
            this.order = order;
        }

        @Override
        public int compare(Map.Entry<String, String> ele1, Map.Entry<String, String> ele2) {
            int result = 0;

            switch (type) {
                case KEY:
                    switch (order) {
                        case ASC:
                            result = ele1.getKey().compareTo(ele2.getKey());
                            break;
                        case DESC:
                            result = ele2.getKey().compareTo(ele1.getKey());
                            break;
                        default:
                            throw new RuntimeException("\u02f3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                    }
                    break;

                case VALUE:
                    switch (order) {
                        case ASC:
                            result = ele1.getValue().compareTo(ele2.getValue());
                            break;
                        case DESC:
                            result = ele2.getValue().compareTo(ele1.getValue());
                            break;
                        default:
                            throw new RuntimeException("\u02f3\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                    }
                    break;
                default:
                    throw new RuntimeException("\ufffd\ufffd\ufffd\u0372\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
            }

            return result;
        }
    }

    public class DataTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progress = null;

        public DataTask(ProgressDialog progress) {
            this.progress = progress;
        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        /**
         * Runs on the UI thread after the short delay, so the form is built while the progress
         * dialog is showing. The dialog is dismissed only after InitAcvility returns.
         */
        @Override
        public void onPostExecute(Boolean success) {
            InitAcvility();

            //Dismiss
            progress.dismiss();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The background work is only a 500 ms pause that lets the progress dialog appear.
                // The task always reports true, even when interrupted.
                Thread.sleep(500);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return true;
        }
    }

    public class DataTaskInitialForm extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progress = null;
        Intent data = null;

        public DataTaskInitialForm(ProgressDialog progress, Intent intent) {
            this.progress = progress;
            this.data = intent;
        }

        @Override
        public void onPreExecute() {
            progress.show();
        }

        @Override
        public void onPostExecute(Boolean success) {
            // When the result says the groups were re-sorted, the form is rebuilt from a fresh
            // groupListIR before the group code is looked up. The lookup must therefore come after
            // InitialForm and RenderSignatureGroup.
            boolean hadSort = data.getBooleanExtra("hadSort", false);

            if (hadSort) {
                //ReRender form
                groupListIR = null;
                groupListIR = new ArrayList<>();
                InitialForm();
                RenderSignatureGroup();
            }


            // Finds the first control id whose group code equals the requested one. If groupcode
            // is absent, code is null and no entry matches, so nothing scrolls.
            String code = data.getStringExtra("groupcode");
            int controlId = 0;
            boolean found = false;

            for (HashMap<Integer, String> item : groupListIR
            ) {
                Set<Integer> keys1 = item.keySet();

                for (Integer key1 : keys1) {

                    String code1 = item.get(key1);

                    // A null code stored in groupListIR throws here, because equals is called on
                    // the stored value.
                    if (code1.equals(code)) {
                        controlId = key1;
                        found = true;
                        break;
                    }

                }

                // The inner break only leaves the key loop, so this second break stops the outer
                // search at the first match.
                if (found) {
                    break;
                }
            }

            // Only scroll or focus when the group code was found
            if (found) {
                // Without a re-sort the existing layout is kept, and the view is scrolled to its
                // top offset. After a re-sort the control is given focus instead, which lets the
                // freshly rendered layout bring it into view.
                if (!hadSort) {
                    View view = currentView.findViewById(controlId);

                    int top = view.getTop();

                    NestedScrollView sv = (NestedScrollView) currentView.findViewById(R.id.scrollView1);

                    sv.scrollTo(0, top);

                } else {
                    View view = currentView.findViewById(controlId);
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                }
                // Each group control is expected to carry a tag. A control without one makes
                // toString throw NullPointerException before the progress dialog is dismissed.
                currentPhotoLabel = currentView.findViewById(controlId).getTag().toString();
            }


            //Dismiss
            progress.dismiss();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Thread.sleep(500);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return true;
        }
    }
}
