package com.calnonex.ezMobile.dataAccessor;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.calnonex.ezMobile.CommonConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

// Batch rows arrive as strings whose fields are separated by ";;;";
// the StringBuilder variants hold several rows separated by "!@#%".
public class DBHelperForBatch {
    /**
     * Kept from the constructor; here only getWritableDatabase is called on it.
     */
    private AndroidSqliteDBHelper _AndroidSqliteDBHelper;
    /**
     * The one connection every method writes through; the transaction opened by Begin lives on it,
     * so Begin, the batch calls, End and close must all go through this same instance.
     */
    private SQLiteDatabase mySQLiteDatabase;

    public DBHelperForBatch(Context _context) {
        // mkdir creates only the last directory level and returns false instead of throwing, so if
        // a parent is missing the helper is still opened afterwards.
        File file = new File(CommonConstant.DataBase.DATABASE_PATH);
        if (!file.exists())
            file.mkdir();
        _AndroidSqliteDBHelper = AndroidSqliteDBHelper.getInstance(_context,
                CommonConstant.DataBase.Name, null,
                15);
        // If the database cannot be opened for writing this throws, so no instance exists with a
        // null database.
        mySQLiteDatabase = _AndroidSqliteDBHelper.getWritableDatabase();
    }

    public void Begin() {
        // Android transactions nest per thread, so each Begin needs its own close; a second Begin
        // before close leaves the outer transaction open.
        mySQLiteDatabase.beginTransaction();
    }

    public void End() {
        // Only marks the transaction to commit; nothing is final until close calls endTransaction,
        // and a close without End rolls the batch back.
        mySQLiteDatabase.setTransactionSuccessful();
    }

    /**
     * Ends the transaction; the shared helper and its database stay open for the other users.
     * If Begin was never called, endTransaction throws.
     */
    public void close() {
        try {
            mySQLiteDatabase.endTransaction();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void DeleteFctGrps2(ArrayList<String> sqlParamsDelete)
            throws SQLException {
        String deletion = "DELETE from fctGrp where fctGrpCode =? and productCode=? and companyId=?";
        for (int i = 0; i < sqlParamsDelete.size(); i++) {
            // Arrays.copyOf pads short rows with null and cuts long ones: "G1;;;P1" becomes
            // {"G1","P1",null}, and "G1;;;P1;;;C1;;;X" drops "X". The -1 limit keeps trailing
            // empty fields, so "G1;;;P1;;;" gives {"G1","P1",""}.
            mySQLiteDatabase.execSQL(deletion, Arrays.copyOf(sqlParamsDelete.get(i).split(";;;", -1), 3));
        }
    }

    public void DeleteprcFcts2(ArrayList<String> sqlParamsDelete)
            throws SQLException {
        String deletion = "DELETE from prcFct where prcFctCode=? and fctGrpCode =? and productCode=? and companyId=?";
        for (int i = 0; i < sqlParamsDelete.size(); i++) {
            // Field order must match the WHERE clause: prcFctCode, fctGrpCode, productCode,
            // companyId.
            mySQLiteDatabase.execSQL(deletion, Arrays.copyOf(sqlParamsDelete.get(i).split(";;;", -1), 4));
        }
    }

    public void DeleteETDatas2(ArrayList<String> sqlParamsDelete)
            throws SQLException {
        String deletion = "DELETE from ETData where prcFctCode=? and fctGrpCode =? and productCode=? and companyId=? and value=?";
        for (int i = 0; i < sqlParamsDelete.size(); i++) {
            // ETData rows are matched on five fields, the last being value, so the same code with
            // a different value is left in place.
            mySQLiteDatabase.execSQL(deletion, Arrays.copyOf(sqlParamsDelete.get(i).split(";;;", -1), 5));
        }
    }

    public void DeleteStages2(String prdCode, String companyId)
            throws SQLException {
        String deletion = "DELETE from stage where productCode=? and companyId=?";
        // Removes every stage of one product and company at once, unlike the fctGrp deletes, which
        // remove one row per code.
        mySQLiteDatabase.execSQL(deletion, new Object[]{prdCode, companyId});
    }


    public void DeleteSubStages2(String prdCode, String companyId)
            throws SQLException {
        String deletion = "DELETE from subStage where productCode=? and companyId=?";
        mySQLiteDatabase.execSQL(deletion, new Object[]{prdCode, companyId});
    }

    public void InsertFctGrps2(ArrayList<String> sqlParams) throws SQLException {
        String SQL = "Insert Into fctGrp ([fctGrpCode],[productCode],[companyId],[fctGrpName],[hasNote],[priorityNum],[wTimeStamp],[isRequired], [instanceType]) values(?,?,?,?,?,?,?,?,?)";
        // Compiled once and reused for every row, so only the bindings change between inserts.
        SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
        for (int i = 0; i < sqlParams.size(); i++) {
            // With limit -1 an empty trailing field stays and is bound as "", not NULL:
            // "G1;;;P1;;;C1;;;N;;;0;;;1;;;T;;;1;;;" gives 9 fields, the last one empty.
            String[] params = sqlParams.get(i).split(";;;", -1);
            for (int j = 0; j < params.length; j++) {
                // Binding is by 1-based position, so field j goes to the j+1th listed column; each
                // row must supply all 9 fields in column order.
                stat.bindString(j + 1, params[j]);
            }
            stat.executeInsert();
        }
    }

    public void InsertPrcFcts2(ArrayList<String> sqlParams) throws SQLException {
        String SQL = "Insert Into prcFct ([prcFctCode],[fctGrpCode],[productCode],[companyId],[type],[description],[priorityNum],[isRequired],[wTimeStamp],[dataType],[keyFactor],[maxLength],[isEncrypt]) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
        for (int i = 0; i < sqlParams.size(); i++) {
            String[] params = sqlParams.get(i).split(";;;", -1);
            for (int j = 0; j < params.length; j++) {
                // Rows need 13 fields, from prcFctCode through isEncrypt, in exactly the listed
                // column order.
                stat.bindString(j + 1, params[j]);
            }
            stat.executeInsert();
        }
    }

    public void InsertETDatas2(ArrayList<String> sqlParams) throws SQLException {
        String SQL = "Insert Into ETData ([prcFctCode],[fctGrpCode],[productCode],[companyId],[value],[text],[priorityNum],[wTimeStamp]) values(?,?,?,?,?,?,?,?)";
        SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
        for (int i = 0; i < sqlParams.size(); i++) {
            String[] params = sqlParams.get(i).split(";;;", -1);
            for (int j = 0; j < params.length; j++) {
                // Rows need 8 fields, from prcFctCode through wTimeStamp.
                stat.bindString(j + 1, params[j]);
            }
            stat.executeInsert();
        }
    }

    public void InsertStages2(ArrayList<String> sqlParams) throws SQLException {
        // This guard only avoids compiling the statement; with an empty list the loop would run
        // zero times anyway.
        if (sqlParams.size() != 0) {
            String SQL = "Insert Into stage ([StageCode],[description],[seqNum],[productCode],[companyId]) values(?,?,?,?,?)";
            SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
            for (int i = 0; i < sqlParams.size(); i++) {
                String[] params = sqlParams.get(i).split(";;;", -1);
                for (int j = 0; j < params.length; j++) {
                    // Rows need 5 fields: StageCode, description, seqNum, productCode, companyId.
                    stat.bindString(j + 1, params[j]);
                }
                stat.executeInsert();
            }
        }
    }

    public void InsertSubStages2(ArrayList<String> sqlParams)
            throws SQLException {
        if (sqlParams.size() != 0) {
            String SQL = "Insert Into subStage ([StageCode],[subStageCode],[description],[seqNum],[productCode],[companyId]) values(?,?,?,?,?,?)";
            SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
            for (int i = 0; i < sqlParams.size(); i++) {
                String[] params = sqlParams.get(i).split(";;;", -1);
                for (int j = 0; j < params.length; j++) {
                    // Rows need 6 fields; StageCode comes first and subStageCode second.
                    stat.bindString(j + 1, params[j]);
                }
                stat.executeInsert();
            }
        }
    }

    public void PRAGMAOFF() throws SQLException {
        mySQLiteDatabase.execSQL("PRAGMA synchronous = OFF;");
    }

    public void PRAGMAON() throws SQLException {
        mySQLiteDatabase.execSQL("PRAGMA synchronous = FULL;");
    }


    public void DeleteFctGrps2(StringBuilder sqlParamsDeletes)
            throws SQLException {
        String deletion = "DELETE from fctGrp where fctGrpCode =? and productCode=? and companyId=?";
        // Without a limit, split drops trailing empty rows, so a builder ending in "!@#%" adds no
        // blank row. An empty builder still yields one row "".
        String[] sqlParamsDelete = sqlParamsDeletes.toString().split("!@#%");
        for (int i = 0; i < sqlParamsDelete.length; i++) {
            // An empty row "" becomes {"", null, null} after padding, so an empty builder still
            // runs one DELETE here.
            mySQLiteDatabase.execSQL(deletion, Arrays.copyOf(sqlParamsDelete[i].split(";;;", -1), 3));
        }
    }

    public void DeleteprcFcts2(StringBuilder sqlParamsDeletes)
            throws SQLException {
        String deletion = "DELETE from prcFct where prcFctCode=? and fctGrpCode =? and productCode=? and companyId=?";
        String[] sqlParamsDelete = sqlParamsDeletes.toString().split("!@#%");
        for (int i = 0; i < sqlParamsDelete.length; i++) {
            mySQLiteDatabase.execSQL(deletion, Arrays.copyOf(sqlParamsDelete[i].split(";;;", -1), 4));
        }
    }

    public void DeleteETDatas2(StringBuilder sqlParamsDeletes)
            throws SQLException {
        String deletion = "DELETE from ETData where prcFctCode=? and fctGrpCode =? and productCode=? and companyId=? and value=?";
        String[] sqlParamsDelete = sqlParamsDeletes.toString().split("!@#%");
        for (int i = 0; i < sqlParamsDelete.length; i++) {
            mySQLiteDatabase.execSQL(deletion, Arrays.copyOf(sqlParamsDelete[i].split(";;;", -1), 5));
        }
    }

    public void InsertFctGrps2(StringBuilder sqlParames) throws SQLException {
        String SQL = "Insert Into fctGrp ([fctGrpCode],[productCode],[companyId],[fctGrpName],[hasNote],[priorityNum],[wTimeStamp],[isRequired], [instanceType]) values(?,?,?,?,?,?,?,?,?)";
        // An empty builder would split into one empty row, so it returns before any insert
        // runs.
        if (sqlParames.length() == 0) return;
        // "A;;;…!@#%B;;;…!@#%" splits into the two rows "A;;;…" and "B;;;…"; each is then split on
        // ";;;" as in the list overload.
        String[] sqlParams = sqlParames.toString().split("!@#%");
        SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
        for (int i = 0; i < sqlParams.length; i++) {
            String[] params = sqlParams[i].split(";;;", -1);
            for (int j = 0; j < params.length; j++) {
                stat.bindString(j + 1, params[j]);
            }
            // Each executeInsert adds one row; executeInsert returns the new row id, which is not
            // used here.
            stat.executeInsert();
        }
    }

    public void InsertPrcFcts2(StringBuilder sqlParames) throws SQLException {
        String SQL = "Insert Into prcFct ([prcFctCode],[fctGrpCode],[productCode],[companyId],[type],[description],[priorityNum],[isRequired],[wTimeStamp],[dataType],[keyFactor],[maxLength],[isEncrypt]) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        if (sqlParames.length() == 0) return;
        // ! @ # % carry no meaning in a regular expression, so split matches "!@#%" literally.
        String[] sqlParams = sqlParames.toString().split("!@#%");
        SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
        for (int i = 0; i < sqlParams.length; i++) {
            String[] params = sqlParams[i].split(";;;", -1);
            for (int j = 0; j < params.length; j++) {
                stat.bindString(j + 1, params[j]);
            }
            stat.executeInsert();
        }
    }

    public void InsertETDatas2(StringBuilder sqlParames) throws SQLException {
        String SQL = "Insert Into ETData ([prcFctCode],[fctGrpCode],[productCode],[companyId],[value],[text],[priorityNum],[wTimeStamp]) values(?,?,?,?,?,?,?,?)";
        // Returning before compileStatement means an empty builder leaves ETData untouched, unlike
        // the delete overloads.
        if (sqlParames.length() == 0) return;
        String[] sqlParams = sqlParames.toString().split("!@#%");
        SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
        for (int i = 0; i < sqlParams.length; i++) {
            String[] params = sqlParams[i].split(";;;", -1);
            for (int j = 0; j < params.length; j++) {
                stat.bindString(j + 1, params[j]);
            }
            stat.executeInsert();
        }
    }

    public void InsertStages2(StringBuilder sqlParames) throws SQLException {
        // This check skips the single empty row that splitting an empty builder would produce.
        if (sqlParames.length() != 0) {
            String SQL = "Insert Into stage ([StageCode],[description],[seqNum],[productCode],[companyId]) values(?,?,?,?,?)";
            String[] sqlParams = sqlParames.toString().split("!@#%");
            SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
            for (int i = 0; i < sqlParams.length; i++) {
                String[] params = sqlParams[i].split(";;;", -1);
                for (int j = 0; j < params.length; j++) {
                    stat.bindString(j + 1, params[j]);
                }
                stat.executeInsert();
            }
        }
    }

    public void InsertSubStages2(StringBuilder sqlParames)
            throws SQLException {
        if (sqlParames.length() != 0) {
            String SQL = "Insert Into subStage ([StageCode],[subStageCode],[description],[seqNum],[productCode],[companyId]) values(?,?,?,?,?,?)";
            // Rows are split on "!@#%" and then on ";;;", and each row must have the 6 subStage
            // fields in column order.
            String[] sqlParams = sqlParames.toString().split("!@#%");
            SQLiteStatement stat = mySQLiteDatabase.compileStatement(SQL);
            for (int i = 0; i < sqlParams.length; i++) {
                String[] params = sqlParams[i].split(";;;", -1);
                for (int j = 0; j < params.length; j++) {
                    stat.bindString(j + 1, params[j]);
                }
                stat.executeInsert();
            }
        }
    }
}
