/*
 * Groups one DAO per entity type over the database of a single DaoMaster. The constructor copies
 * each DaoConfig from the master's map, gives the copy its own identity scope, builds the DAO on
 * that copy and registers the DAO under its entity class, so that AbstractDaoSession's generic
 * methods find the right DAO for an entity. clear empties the caches of all seven scopes, and the
 * getters hand out the DAOs built once in the constructor.
 */
package com.valnolia.som.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import com.valnolia.som.AppStateEntity;
import com.valnolia.som.UserEntity;
import com.valnolia.som.TarificationEntity;
import com.valnolia.som.CampaignEntity;
import com.valnolia.som.PolygonCoordinateEntity;
import com.valnolia.som.CurrentStatisticsEntity;
import com.valnolia.som.IntermediateStatisticsEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configs. Each holds this session's identity
     * scope, which clear empties.
     */
    private final DaoConfig appStateEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig tarificationEntityDaoConfig;
    private final DaoConfig campaignEntityDaoConfig;
    private final DaoConfig polygonCoordinateEntityDaoConfig;
    private final DaoConfig currentStatisticsEntityDaoConfig;
    private final DaoConfig intermediateStatisticsEntityDaoConfig;

    private final AppStateEntityDao appStateEntityDao;
    private final UserEntityDao userEntityDao;
    private final TarificationEntityDao tarificationEntityDao;
    private final CampaignEntityDao campaignEntityDao;
    private final PolygonCoordinateEntityDao polygonCoordinateEntityDao;
    private final CurrentStatisticsEntityDao currentStatisticsEntityDao;
    private final IntermediateStatisticsEntityDao intermediateStatisticsEntityDao;

    /**
     * daoConfigMap must hold an entry for each of the seven DAO classes, as DaoMaster's
     * constructor registers them. If one is missing, get returns null and the clone call throws.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope off the shared config in the master's map, so two
        // sessions from one DaoMaster do not share cached entities.
        appStateEntityDaoConfig = daoConfigMap.get(AppStateEntityDao.class).clone();
        appStateEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        tarificationEntityDaoConfig = daoConfigMap.get(TarificationEntityDao.class).clone();
        tarificationEntityDaoConfig.initIdentityScope(type);

        campaignEntityDaoConfig = daoConfigMap.get(CampaignEntityDao.class).clone();
        campaignEntityDaoConfig.initIdentityScope(type);

        polygonCoordinateEntityDaoConfig = daoConfigMap.get(PolygonCoordinateEntityDao.class).clone();
        polygonCoordinateEntityDaoConfig.initIdentityScope(type);

        currentStatisticsEntityDaoConfig = daoConfigMap.get(CurrentStatisticsEntityDao.class).clone();
        currentStatisticsEntityDaoConfig.initIdentityScope(type);

        intermediateStatisticsEntityDaoConfig = daoConfigMap.get(IntermediateStatisticsEntityDao.class).clone();
        intermediateStatisticsEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have a scope, since each DAO takes its
        // config as it stands. Passing this lets each DAO reach the session.
        appStateEntityDao = new AppStateEntityDao(appStateEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        tarificationEntityDao = new TarificationEntityDao(tarificationEntityDaoConfig, this);
        campaignEntityDao = new CampaignEntityDao(campaignEntityDaoConfig, this);
        polygonCoordinateEntityDao = new PolygonCoordinateEntityDao(polygonCoordinateEntityDaoConfig, this);
        currentStatisticsEntityDao = new CurrentStatisticsEntityDao(currentStatisticsEntityDaoConfig, this);
        intermediateStatisticsEntityDao = new IntermediateStatisticsEntityDao(intermediateStatisticsEntityDaoConfig, this);

        // Maps each entity class to its DAO, so session calls that take an entity object, such as
        // insert, are routed to the matching DAO.
        registerDao(AppStateEntity.class, appStateEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(TarificationEntity.class, tarificationEntityDao);
        registerDao(CampaignEntity.class, campaignEntityDao);
        registerDao(PolygonCoordinateEntity.class, polygonCoordinateEntityDao);
        registerDao(CurrentStatisticsEntity.class, currentStatisticsEntityDao);
        registerDao(IntermediateStatisticsEntity.class, intermediateStatisticsEntityDao);
    }
    
    /**
     * Empties each cache of loaded entities, so later loads read from the database again instead
     * of returning objects held from before. No rows are changed.
     */
    public void clear() {
        appStateEntityDaoConfig.getIdentityScope().clear();
        userEntityDaoConfig.getIdentityScope().clear();
        tarificationEntityDaoConfig.getIdentityScope().clear();
        campaignEntityDaoConfig.getIdentityScope().clear();
        polygonCoordinateEntityDaoConfig.getIdentityScope().clear();
        currentStatisticsEntityDaoConfig.getIdentityScope().clear();
        intermediateStatisticsEntityDaoConfig.getIdentityScope().clear();
    }

    public AppStateEntityDao getAppStateEntityDao() {
        return appStateEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public TarificationEntityDao getTarificationEntityDao() {
        return tarificationEntityDao;
    }

    public CampaignEntityDao getCampaignEntityDao() {
        return campaignEntityDao;
    }

    public PolygonCoordinateEntityDao getPolygonCoordinateEntityDao() {
        return polygonCoordinateEntityDao;
    }

    public CurrentStatisticsEntityDao getCurrentStatisticsEntityDao() {
        return currentStatisticsEntityDao;
    }

    public IntermediateStatisticsEntityDao getIntermediateStatisticsEntityDao() {
        return intermediateStatisticsEntityDao;
    }

}
