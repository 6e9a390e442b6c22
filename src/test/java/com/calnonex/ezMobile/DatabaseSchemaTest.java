/*
 * Runs under Robolectric against a real SQLite database opened through AndroidSqliteDBHelper,
 * checks that every CREATE TABLE script from CommonUtility left its table behind, then inserts
 * linked rows into header, insptn and inspAtt and reads them back with a join on inspectionId.
 */
package com.calnonex.ezMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calnonex.ezMobile.dataAccessor.AndroidSqliteDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSchemaTest {

    @Test
    public void onCreateMakesEveryTableAndKeyTablesHoldRows() {
        // Opening for write creates the database when it does not exist yet, which runs the
        // helper's table creation before any query below.
        SQLiteDatabase db = AndroidSqliteDBHelper.getInstance(RuntimeEnvironment.getApplication(),
                CommonConstant.DataBase.Name, null, 15).getWritableDatabase();
        // Captures the bracketed table name, so a script not written as CREATE TABLE [name] fails
        // the assertion below with the script as its message.
        Pattern name = Pattern.compile("CREATE TABLE \\[(\\w+)\\]", Pattern.CASE_INSENSITIVE);
        for (String script : CommonUtility.GetAllTableScripts()) {
            Matcher m = name.matcher(script);
            assertTrue(script, m.find());
            // Exactly one sqlite_master row of type table confirms the script's table exists.
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{m.group(1)});
            assertEquals(m.group(1), 1, c.getCount());
            c.close();
        }

        ContentValues header = new ContentValues();
        header.put("inspectionId", "J1");
        header.put("ADDR", "1 Main St");
        header.put("status", "1");
        // insertOrThrow makes a constraint or missing-column error fail the test instead of
        // returning -1.
        db.insertOrThrow("header", null, header);
        ContentValues value = new ContentValues();
        value.put("inspectionId", "J1");
        value.put("prcFctCode", "F1");
        value.put("fctGrpCode", "G1");
        value.put("value", "42");
        db.insertOrThrow("insptn", null, value);
        ContentValues att = new ContentValues();
        att.put("id", 1);
        att.put("inspectionId", "J1");
        att.put("name", "J1_1.jpg");
        att.put("stage", "Front");
        db.insertOrThrow("inspAtt", null, att);

        // Inner joins return a row only if all three inserts share inspectionId J1.
        Cursor c = db.rawQuery("SELECT h.ADDR, n.value, a.name, a.lat FROM header h JOIN insptn n ON n.inspectionId = h.inspectionId"
                + " JOIN inspAtt a ON a.inspectionId = h.inspectionId WHERE h.inspectionId = ?", new String[]{"J1"});
        assertTrue(c.moveToFirst());
        assertEquals("1 Main St", c.getString(0));
        assertEquals("42", c.getString(1));
        assertEquals("J1_1.jpg", c.getString(2));
        // lat was never inserted, so an empty string here means the column's default is empty
        // rather than null.
        assertEquals("", c.getString(3));
        c.close();
    }
}
