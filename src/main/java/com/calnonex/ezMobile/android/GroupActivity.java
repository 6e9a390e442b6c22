/*
 * Shows the factor groups of the current product in a spinner. For the chosen group, it lists one
 * table row per factor with its description, plus a spinner of allowed values for selectable-list
 * factors. Data comes from ezMobileBL queries keyed by productCode, CompanyId and InspectionId,
 * all held in the application-wide AppVariable. AppVariable also keeps the selected group's index,
 * code and name across activity instances. Choosing a different group stores it there and starts a
 * new GroupActivity, while the first selection callback of a new instance only binds the rows.
 */
package com.calnonex.ezMobile.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.ETData;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.JobFactorGroup;

import java.sql.SQLException;
import java.util.ArrayList;

public class GroupActivity  extends Activity {
    /**
     * GroupName and GroupCode are parallel arrays: index i in each belongs to the same group and
     * to spinner position i. They are static, so every instance shares the values loaded last.
     */
    private static String GroupName[];
    private static String GroupCode[];
    ezMobileBL mBL = new ezMobileBL(this);
    private final ArrayList<TableRow> mBoundRows = new ArrayList<TableRow>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group);



        try {
            // A failed query leaves the group lists empty, so the spinner shows no groups.
            GetGroupsByProd();
        } catch (SQLException e) {
            e.printStackTrace();
            GroupName = new String[0];
            GroupCode = new String[0];
        }

        Spinner spinner = (Spinner) findViewById(R.id.groups);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, GroupName);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // CurrentSelection must be a valid index into GroupName. The listener is attached after
        // this, and the spinner's first onItemSelected for this position binds the table rows.
        spinner.setSelection(((AppVariable) getApplicationContext()).CurrentSelection);
        spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());

    }


    public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            String gpName =parent.getItemAtPosition(pos).toString();
            // The title joins name and code with a dash, for example "Roof-R1".
            GroupActivity.this.setTitle(gpName+"-"+GroupCode[pos]);
            try {
                BindControls(GroupCode[pos]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // The stored selection itself never triggers a reload. A changed group
            // stores the new selection and starts a fresh GroupActivity on top; this one is not
            // finished.
            if(pos != ((AppVariable) getApplicationContext()).CurrentSelection){
                //check whether the selected group has changed

                if(!gpName.equalsIgnoreCase(((AppVariable) getApplicationContext()).GroupName)){
                    ((AppVariable) getApplicationContext()).CurrentSelection =pos;
                    ((AppVariable) getApplicationContext()).GroupCode =GroupCode[pos] ;
                    ((AppVariable) getApplicationContext()).GroupName =GroupName[pos] ;
                    Intent intent = new Intent();
                    intent.setClass(GroupActivity.this, GroupActivity.class);
                    startActivity(intent);
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    private void GetGroupsByProd() throws SQLException {

        ArrayList<JobFactorGroup> jobGroups = mBL.GetGroupsByProdCD(((AppVariable) getApplicationContext()).productCode
                , ((AppVariable) getApplicationContext()).CompanyId);

        // Names and codes are joined with ";;" and split back into arrays, so they must not
        // contain ";;" if the two arrays are to stay aligned. split drops trailing empty pieces,
        // so "A;;B;;" gives [A, B]; with no groups, the empty string splits into one empty entry.
        StringBuilder sbName = new StringBuilder();
        StringBuilder sbCode = new StringBuilder();
        for (JobFactorGroup jfg : jobGroups) {
            // The HEADER group is never offered in the spinner.
            if(jfg.FactorGroupCode.equalsIgnoreCase("HEADER")){
                //do nothing
            }
            else {
                sbName.append(jfg.FactorGroupName + ";;");
                sbCode.append(jfg.FactorGroupCode + ";;");
            }
        }
        GroupName = sbName.toString().split(";;");
        GroupCode = sbCode.toString().split(";;");

        // When no group is stored yet, the first group becomes the default selection.
        if(((AppVariable) getApplicationContext()).GroupCode.equalsIgnoreCase("")){
            ((AppVariable) getApplicationContext()).CurrentSelection =0;
            ((AppVariable) getApplicationContext()).GroupCode = GroupCode[0];
            ((AppVariable) getApplicationContext()).GroupName = GroupName[0];
        }

    }


    private void BindControls(String inputGpCode) throws SQLException {

        TableLayout tableLayout = (TableLayout) findViewById(R.id.tbLayouts);//obtaining tablelayout instance
        ArrayList<JobFactor> jobFactorList = mBL.GetGroupInfo(((AppVariable) getApplicationContext()).productCode
                , ((AppVariable) getApplicationContext()).InspectionId, inputGpCode);

        // Rows bound for an earlier group are removed before the new group's rows are added.
        for (TableRow oldRow : mBoundRows) {
            tableLayout.removeView(oldRow);
        }
        mBoundRows.clear();
        // One row per factor, in query order. The description TextView comes first, and
        // BindSecondControl may add a second cell.
        for(JobFactor jFactor : jobFactorList)
        {
            TableRow tr = new TableRow(this);
            TextView txt = new TextView(this);
            txt.setText(jFactor.Description);
            tr.addView(txt);//adding textview to tablerow
            BindSecondControl(tr, jFactor.Type, jFactor.PrcFctCode, inputGpCode);
            //Adding tablerow to tablelayout
            tableLayout.addView(tr);
            mBoundRows.add(tr);
        }
    }

    private void BindSecondControl(TableRow tr, String control, String prcFactCode, String inputGpCode) throws SQLException {

        // Only selectable-list factors get a second control; for every other type, the row holds
        // just the description.
        if( control.equalsIgnoreCase(CommonConstant.ControlTypes.SELECTABLELIST)) {

            Spinner sp = new Spinner(this);
            ArrayList<ETData> etData = mBL.GetETData(((AppVariable) getApplicationContext()).productCode
                    , ((AppVariable) getApplicationContext()).CompanyId, inputGpCode, prcFactCode);


            // Values use the same ";;" join and split as the group lists, so a factor with no
            // values gets a spinner with one empty entry.
            StringBuilder sbCode = new StringBuilder();
            //collect the values for the spinner
            for(ETData eData:etData){

                sbCode.append(eData.Value+";;");
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, sbCode.toString().split(";;"));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp.setAdapter(adapter);
            tr.addView(sp);


        }


    }

}
