/*
 * Holds the one UserInfoDao for a database session. The constructor copies the master's
 * UserInfoDao config, gives that copy an identity scope of the requested type, builds the DAO on
 * it and registers it for UserInfo.
 */
package com.evdeto.flbdecemberfour.app;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of the DAOs, in greenDAO's generated form, written by hand.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoDaoConfig;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope apart, leaving the master's config free for
        // other sessions.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        registerDao(UserInfo.class, userInfoDao);
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }
}
