/*
 * Maps ReceiptDetail entities to rows of the receiptdetail table through greenDAO's AbstractDao,
 * which calls these hooks to create and drop the table, bind an entity into a reused insert or
 * update statement, and rebuild entities from cursor rows. One column order ties the methods
 * together: Property ordinals 0 to 7, the createTable column list, bind indexes 1 to 8 and cursor
 * positions offset+0 to offset+7 must stay in step, so adding or reordering a column means
 * changing all of them. The key is a nullable Long that SQLite fills on insert and
 * updateKeyAfterInsert copies back into the entity.
 */
package ru.fenvavo.mpos.service.model.operdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "receiptdetail".
*/
public class ReceiptDetailDao extends AbstractDao<ReceiptDetail, Long> {

    /**
     * The same identifier is written into the createTable and dropTable SQL, so renaming the table
     * means changing those strings too.
     */
    public static final String TABLENAME = "receiptdetail";

    /**
     * Properties of entity ReceiptDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the cursor position and one less than the bind index, e.g.
         * ReceiptDetailTaxPercent has ordinal 7, is read from offset+7 and bound at index 8.
         */
        public final static Property ReceiptDetailId = new Property(0, Long.class, "receiptDetailId", true, "receiptdetailid");
        public final static Property ReceiptId = new Property(1, Long.class, "receiptId", false, "receiptid");
        public final static Property ReceiptDetailDepartName = new Property(2, String.class, "receiptDetailDepartName", false, "receiptdetaildepartname");
        public final static Property ReceiptDetailName = new Property(3, String.class, "receiptDetailName", false, "receiptdetailname");
        public final static Property ReceiptDetailQty = new Property(4, Long.class, "receiptDetailQty", false, "receiptdetailqty");
        public final static Property ReceiptDetailAmount = new Property(5, Long.class, "receiptDetailAmount", false, "receiptdetailamount");
        public final static Property ReceiptDetailTaxAmount = new Property(6, Long.class, "receiptDetailTaxAmount", false, "receiptdetailtaxamount");
        public final static Property ReceiptDetailTaxPercent = new Property(7, Long.class, "receiptDetailTaxPercent", false, "receiptdetailtaxpercent");
    }


    public ReceiptDetailDao(DaoConfig config) {
        super(config);
    }
    
    public ReceiptDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is a no-op on an existing table; with false it fails
        // if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only receiptid, receiptdetailqty and receiptdetailamount are NOT NULL; the two name
        // columns and both tax columns accept NULL, which is why bindValues and readEntity
        // null-check exactly those four besides the key.
        db.execSQL("CREATE TABLE " + constraint + "\"receiptdetail\" (" +
                "\"receiptdetailid\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: receiptDetailId
                "\"receiptid\" INTEGER NOT NULL ," + // 1: receiptId
                "\"receiptdetaildepartname\" TEXT," + // 2: receiptDetailDepartName
                "\"receiptdetailname\" TEXT," + // 3: receiptDetailName
                "\"receiptdetailqty\" INTEGER NOT NULL ," + // 4: receiptDetailQty
                "\"receiptdetailamount\" INTEGER NOT NULL ," + // 5: receiptDetailAmount
                "\"receiptdetailtaxamount\" INTEGER," + // 6: receiptDetailTaxAmount
                "\"receiptdetailtaxpercent\" INTEGER);"); // 7: receiptDetailTaxPercent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"receiptdetail\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into the statement in column order; the SQLiteStatement overload below
     * repeats the same steps and must change together with this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ReceiptDetail entity) {
        // Statements are reused, and null fields are skipped instead of being bound as NULL, so
        // without this clear a null name or tax value would keep the previous entity's value.
        stmt.clearBindings();
 
        Long receiptDetailId = entity.getReceiptDetailId();
        // A null id leaves parameter 1 as NULL, so SQLite's INTEGER PRIMARY KEY assigns the next
        // row id on insert.
        if (receiptDetailId != null) {
            stmt.bindLong(1, receiptDetailId);
        }
        // Receipt id, quantity and amount are bound unconditionally, matching their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getReceiptId());
 
        String receiptDetailDepartName = entity.getReceiptDetailDepartName();
        if (receiptDetailDepartName != null) {
            stmt.bindString(3, receiptDetailDepartName);
        }
 
        String receiptDetailName = entity.getReceiptDetailName();
        if (receiptDetailName != null) {
            stmt.bindString(4, receiptDetailName);
        }
        stmt.bindLong(5, entity.getReceiptDetailQty());
        stmt.bindLong(6, entity.getReceiptDetailAmount());
 
        Long receiptDetailTaxAmount = entity.getReceiptDetailTaxAmount();
        if (receiptDetailTaxAmount != null) {
            stmt.bindLong(7, receiptDetailTaxAmount);
        }
 
        Long receiptDetailTaxPercent = entity.getReceiptDetailTaxPercent();
        if (receiptDetailTaxPercent != null) {
            stmt.bindLong(8, receiptDetailTaxPercent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReceiptDetail entity) {
        stmt.clearBindings();
 
        Long receiptDetailId = entity.getReceiptDetailId();
        if (receiptDetailId != null) {
            stmt.bindLong(1, receiptDetailId);
        }
        stmt.bindLong(2, entity.getReceiptId());
 
        String receiptDetailDepartName = entity.getReceiptDetailDepartName();
        if (receiptDetailDepartName != null) {
            stmt.bindString(3, receiptDetailDepartName);
        }
 
        String receiptDetailName = entity.getReceiptDetailName();
        if (receiptDetailName != null) {
            stmt.bindString(4, receiptDetailName);
        }
        stmt.bindLong(5, entity.getReceiptDetailQty());
        stmt.bindLong(6, entity.getReceiptDetailAmount());
 
        Long receiptDetailTaxAmount = entity.getReceiptDetailTaxAmount();
        if (receiptDetailTaxAmount != null) {
            stmt.bindLong(7, receiptDetailTaxAmount);
        }
 
        Long receiptDetailTaxPercent = entity.getReceiptDetailTaxPercent();
        if (receiptDetailTaxPercent != null) {
            stmt.bindLong(8, receiptDetailTaxPercent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; offset is where that block starts in
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReceiptDetail readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so a SQL NULL becomes a Java null; NOT NULL columns
        // are read directly.
        ReceiptDetail entity = new ReceiptDetail(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // receiptDetailId
            cursor.getLong(offset + 1), // receiptId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // receiptDetailDepartName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // receiptDetailName
            cursor.getLong(offset + 4), // receiptDetailQty
            cursor.getLong(offset + 5), // receiptDetailAmount
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // receiptDetailTaxAmount
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // receiptDetailTaxPercent
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReceiptDetail entity, int offset) {
        // Refreshes an existing instance in place with the same positions as the constructor path.
        entity.setReceiptDetailId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReceiptId(cursor.getLong(offset + 1));
        entity.setReceiptDetailDepartName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReceiptDetailName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiptDetailQty(cursor.getLong(offset + 4));
        entity.setReceiptDetailAmount(cursor.getLong(offset + 5));
        entity.setReceiptDetailTaxAmount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setReceiptDetailTaxPercent(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ReceiptDetail entity, long rowId) {
        // rowId is the id SQLite just assigned; storing it makes hasKey true, so later updates and
        // deletes address this row.
        entity.setReceiptDetailId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReceiptDetail entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getReceiptDetailId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ReceiptDetail entity) {
        // Unlike getKey this dereferences entity, so it must not be null; false marks an entity
        // not yet inserted.
        return entity.getReceiptDetailId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base DAO update and refresh stored rows of this entity.
        return true;
    }
    
}
