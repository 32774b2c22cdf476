/*
 * Builds one greenDAO session over a Database and gives it its own DAOs for receipts, receipt
 * details and Z reports. The constructor clones each DAO's config from the shared map, gives the
 * clone an identity scope of the requested type, builds the DAO on it and registers it under its
 * entity class. clear() then empties those same three scopes.
 */
package ru.fenvavo.mpos.service.model.operdb;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig receiptDaoConfig;
    private final DaoConfig receiptDetailDaoConfig;
    private final DaoConfig zReportDaoConfig;

    private final ReceiptDao receiptDao;
    private final ReceiptDetailDao receiptDetailDao;
    private final ZReportDao zReportDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning gives this session an identity scope of its own instead of changing the shared
        // map entry. A missing map entry makes get return null, so clone throws a
        // NullPointerException.
        receiptDaoConfig = daoConfigMap.get(ReceiptDao.class).clone();
        receiptDaoConfig.initIdentityScope(type);

        receiptDetailDaoConfig = daoConfigMap.get(ReceiptDetailDao.class).clone();
        receiptDetailDaoConfig.initIdentityScope(type);

        zReportDaoConfig = daoConfigMap.get(ZReportDao.class).clone();
        zReportDaoConfig.initIdentityScope(type);

        receiptDao = new ReceiptDao(receiptDaoConfig, this);
        receiptDetailDao = new ReceiptDetailDao(receiptDetailDaoConfig, this);
        zReportDao = new ZReportDao(zReportDaoConfig, this);

        registerDao(Receipt.class, receiptDao);
        registerDao(ReceiptDetail.class, receiptDetailDao);
        registerDao(ZReport.class, zReportDao);
    }
    
    /**
     * Drops cached entities from all three identity scopes; rows in the database stay as they are.
     */
    public void clear() {
        receiptDaoConfig.clearIdentityScope();
        receiptDetailDaoConfig.clearIdentityScope();
        zReportDaoConfig.clearIdentityScope();
    }

    public ReceiptDao getReceiptDao() {
        return receiptDao;
    }

    public ReceiptDetailDao getReceiptDetailDao() {
        return receiptDetailDao;
    }

    public ZReportDao getZReportDao() {
        return zReportDao;
    }

}
