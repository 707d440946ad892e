package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.telvetro.graph.GraphInsuranceCompany;
import com.telvetro.graph.GraphProvince;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries and writes the lookup tables through the db handle inherited from BaseDB.
 */
public class DatabaseManager extends BaseDB {

    // DatabaseManager table name (lookup data)
    public static final String TB_PROVINCE = "province";
    public static final String TB_INSURED_COMP = "insured_comp";

    public interface callbackDatabase{
        void onSuccess();
    }


    // Table Province field
    public enum ProvinceCol{
        prov_code,
        prov_name
    }

    // Table Insured Company field
    public enum InsuredCompCol{
        insured_code,
        insured_name,
        insured_tel,
        is_active,
        is_contact,
        logo,
        logo_internal_path
    }


    public DatabaseManager(Context context) {
        super(context);
    }

    /**
     * Returns an open cursor already moved to its first row; the caller owns it and must close it.
     * On an empty table the cursor has no current row and getCount() is 0.
     */
    public Cursor getProvince(){
        String columns[] = new String[]{"prov_code", "prov_name", "prov_jw_code", "prov_master_code"};

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(TB_PROVINCE);

        Cursor c = qb.query(
                db,	 // The database to query
                columns,	// The columns to return from the query
                null,	// The columns for the where clause
                null, // The values for the where clause
                null, // don't group the rows
                null, // don't filter by row groups
                null  // The sort order
        );

        // The result of moveToFirst is not checked, so callers must test getCount() or
        // isAfterLast() before reading.
        c.moveToFirst();

        return  c;

    }

    /**
     * Rows come back ordered by type_order; the caller must close the returned cursor.
     */
    public Cursor getCarType(){
        String columns[] = new String[]{"type_id", "type_name"};

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("car_type");

        Cursor c = qb.query(
                db,	 // The database to query
                columns,	// The columns to return from the query
                null,	// The columns for the where clause
                null, // The values for the where clause
                null, // don't group the rows
                null, // don't filter by row groups
                "type_order"  // The sort order
        );

        c.moveToFirst();

        return  c;
    }


    public Cursor getCarBrand(){
        String columns[] = new String[]{"brand_code", "brand_name"};

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("car_brand");

        Cursor c = qb.query(
                db,	 // The database to query
                columns,	// The columns to return from the query
                null,	// The columns for the where clause
                null, // The values for the where clause
                null, // don't group the rows
                null, // don't filter by row groups
                "brand_name"  // The sort order
        );

        c.moveToFirst();

        return  c;
    }

    /**
     * LIKE without wildcards matches the whole code, ignoring ASCII case, but a % or _ inside
     * brandCode still acts as a wildcard.
     */
    public Cursor getCarModel(String brandCode){
        String columns[] = new String[]{"model_code", "model_name"};

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("car_model");

        // brand code is escaped and quoted as a SQL string literal
        qb.appendWhere("brand_code LIKE ");
        // String.valueOf turns a null brandCode into the text "null", which then becomes the value
        // that is compared.
        qb.appendWhereEscapeString(String.valueOf(brandCode));

        Cursor c = qb.query(
                db,	 // The database to query
                columns,	// The columns to return from the query
                null,	// The columns for the where clause
                null, // The values for the where clause
                null, // don't group the rows
                null, // don't filter by row groups
                null  // The sort order
        );

        c.moveToFirst();

        return  c;
    }


    public Cursor getInsurance(){
        String columns[] = new String[]{"insured_code", "insured_name", "insured_tel"};

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(TB_INSURED_COMP);

        Cursor c = qb.query(
                db,	 // The database to query
                columns,	// The columns to return from the query
                null,	// The columns for the where clause
                null, // The values for the where clause
                null, // don't group the rows
                null, // don't filter by row groups
                null);  // The sort order


        c.moveToFirst();
        return  c;
    }


    public Cursor getRelation(){
        String columns[] = new String[]{"relation_code", "relation_name"};

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("relation");

        Cursor c = qb.query(
                db,	 // The database to query
                columns,	// The columns to return from the query
                null,	// The columns for the where clause
                null, // The values for the where clause
                null, // don't group the rows
                null, // don't filter by row groups
                "order_list"  // The sort order
        );

        c.moveToFirst();

        return  c;
    }


    public Cursor getCause(){
        String columns[] = new String[]{"cause_code", "cause_desc", "cause_status"};

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("cause_of_loss");

        Cursor c = qb.query(
                db,	 // The database to query
                columns,	// The columns to return from the query
                null,	// The columns for the where clause
                null, // The values for the where clause
                null, // don't group the rows
                null, // don't filter by row groups
                null  // The sort order
        );

        c.moveToFirst();

        return  c;
    }




    /*========================================================================*/
    /*  Insurance Company api*/
    /*========================================================================*/
    public GraphInsuranceCompany getInsuredComp(String insuredCode){
        // Returns null when no row has this insured_code, and only the first match when there are
        // several. The cursor is closed on both paths.
        GraphInsuranceCompany insuredComp = null;
        String sql = "SELECT * FROM " + TB_INSURED_COMP + " WHERE " + InsuredCompCol.insured_code + " = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{ String.valueOf(insuredCode) });
        if (cursor.moveToFirst()){
            insuredComp = cursor2InsuredComp(cursor);
        }

        if (!cursor.isClosed()){
            cursor.close();
        }

        return insuredComp;
    }

    /**
     * Precondition: the cursor must already be on a row. The do-while reads the current row before
     * advancing, so an unpositioned cursor is read before any check.
     */
    private List<GraphInsuranceCompany> cursor2InsuredComps(Cursor cursor) {

        List<GraphInsuranceCompany> list = new ArrayList<>();
        do {
            list.add(cursor2InsuredComp(cursor));
        }while (cursor.moveToNext());

        return list;
    }

    /**
     * Needs a cursor that includes logo and logo_internal_path. getColumnIndex returns -1 for a
     * missing column, and getString(-1) throws, so getInsurance's three-column cursor cannot be
     * passed here.
     */
    private GraphInsuranceCompany cursor2InsuredComp(Cursor cursor) {
        GraphInsuranceCompany g = new GraphInsuranceCompany();
        g.setId(cursor.getString(cursor.getColumnIndex(InsuredCompCol.insured_code.toString())));
        g.setName(cursor.getString(cursor.getColumnIndex(InsuredCompCol.insured_name.toString())));
        g.setPhone(cursor.getString(cursor.getColumnIndex(InsuredCompCol.insured_tel.toString())));
        g.setLogo(cursor.getString(cursor.getColumnIndex(InsuredCompCol.logo.toString())));
        g.setLogoPath(cursor.getString(cursor.getColumnIndex(InsuredCompCol.logo_internal_path.toString())));
        return g;
    }


    /*========================================================================*/
    /*  Province api*/
    /*========================================================================*/
    public List<GraphProvince> getProvinces(String name) {

        List<GraphProvince> gpList = new ArrayList<>();
        // SELECT * guarantees the columns cursor2Province reads.
        String sql = "SELECT * FROM " + TB_PROVINCE;
        String[] args = null;
        // A null or empty name lists every province.
        if (name != null && !name.equals("")) {
            sql += " WHERE " + ProvinceCol.prov_name + " LIKE ? ";
            // Substring match: "bur" becomes "%bur%". Any % or _ typed by the user is treated as a
            // wildcard.
            args = new String[]{ "%" + name + "%" };
        }
        // NOCASE ignores case only for ASCII letters.
        sql += " ORDER BY " + ProvinceCol.prov_name + " COLLATE NOCASE";

        Cursor cursor = db.rawQuery(sql, args);

        // An empty result returns an empty list, never null.
        if (cursor.moveToFirst()) {
            do{
                gpList.add(cursor2Province(cursor));
            }while (cursor.moveToNext());
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }
        return gpList;
    }

    private GraphProvince cursor2Province(Cursor cursor) {
        GraphProvince g = new GraphProvince();
        g.setId(cursor.getString(cursor.getColumnIndex(ProvinceCol.prov_code.toString())));
        g.setName(cursor.getString(cursor.getColumnIndex(ProvinceCol.prov_name.toString())));
        return g;
    }





    /*========================================================================*/
    /*  CRUD api*/
    /*========================================================================*/
    public void saveInsuredComp(GraphInsuranceCompany ig) {
        ContentValues values = new ContentValues();
        values.put(InsuredCompCol.insured_code.toString(), ig.getId());
        values.put(InsuredCompCol.insured_name.toString(), ig.getName());
        values.put(InsuredCompCol.insured_tel.toString(), ig.getPhone());
        values.put(InsuredCompCol.logo.toString(), ig.getLogo());
        values.put(InsuredCompCol.logo_internal_path.toString(), ig.getLogoPath());
        // Booleans are stored as 1 and 0 integers.
        values.put(InsuredCompCol.is_active.toString(), (ig.isActive()) ? 1 : 0);
        values.put(InsuredCompCol.is_contact.toString(), (ig.isContact()) ? 1 : 0);

        // Upsert keyed on insured_code: update the existing row, otherwise insert. The check and
        // the write are separate statements.
        String sql = "SELECT * FROM " + TB_INSURED_COMP + " WHERE " + InsuredCompCol.insured_code + " = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{ String.valueOf(ig.getId()) });
        if (cursor.moveToFirst()){
            String _id = InsuredCompCol.insured_code + " = ?";
            String[] _args = { String.valueOf(ig.getId()) };
            db.update(TB_INSURED_COMP, values, _id, _args);
        }else{
            values.put(InsuredCompCol.insured_code.toString(), ig.getId());
            db.insert(TB_INSURED_COMP, null,  values);
        }

        if (!cursor.isClosed()){
            cursor.close();
        }
    }



}
