/*
 * Stores an application-state record made of an access token plus the ids of a user and a
 * tarification, and loads the matching UserEntity and TarificationEntity objects on demand. The
 * DAO layer attaches a DaoSession through __setDaoSession. Until that happens, the relation
 * getters and delete, update and refresh all throw DaoException. Each relation caches the loaded
 * object next to the key it was loaded for, so changing the id field makes the next getter call
 * reload. The relation setters write the object, the id and the resolved key together.
 */
package com.valnolia.som;

import com.valnolia.som.core.AppStateEntityDao;
import com.valnolia.som.core.DaoSession;
import com.valnolia.som.core.TarificationEntityDao;
import com.valnolia.som.core.UserEntityDao;

import de.greenrobot.dao.DaoException;

public class AppStateEntity {

    /**
     * Fixed id value 1 offered to callers; nothing in this class forces an instance to use it.
     */
    public static final Long DEFAULT_ID = 1l;

    private Long id;
    private String accessToken;
    private Long userId;
    private Long tarificationId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AppStateEntityDao myDao;

    private UserEntity userEntity;
    /**
     * Id that the cached userEntity was loaded for; while it is null, getUserEntity always goes
     * back to the DAO.
     */
    private Long userEntity__resolvedKey;

    private TarificationEntity tarificationEntity;
    private Long tarificationEntity__resolvedKey;


    public AppStateEntity() {
    }

    public AppStateEntity(Long id) {
        this.id = id;
    }

    public AppStateEntity(Long id, String accessToken, Long userId, Long tarificationId) {
        this.id = id;
        this.accessToken = accessToken;
        this.userId = userId;
        this.tarificationId = tarificationId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the entity counts as detached from then on.
        myDao = daoSession != null ? daoSession.getAppStateEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTarificationId() {
        return tarificationId;
    }

    public void setTarificationId(Long tarificationId) {
        this.tarificationId = tarificationId;
    }

    /** To-one relationship, resolved on first access. */
    public UserEntity getUserEntity() {
        Long __key = this.userId;
        // Reloads when nothing is cached or userId has changed since the last load: with user 5
        // cached and setUserId(7) called, the keys differ and user 7 is loaded. A null userId
        // leaves the resolved key null, so every call queries the DAO again.
        if (userEntity__resolvedKey == null || !userEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserEntityDao targetDao = daoSession.getUserEntityDao();
            UserEntity userEntityNew = targetDao.load(__key);
            // The load runs outside the lock; only the two writes are guarded, so the cached
            // object and its key change as a pair.
            synchronized (this) {
                userEntity = userEntityNew;
            	userEntity__resolvedKey = __key;
            }
        }
        return userEntity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setUserEntity(UserEntity userEntity) {
        synchronized (this) {
            this.userEntity = userEntity;
            // Copying the entity's id into both userId and the resolved key stops the getter from
            // reloading what was just set; a null entity clears both.
            userId = userEntity == null ? null : userEntity.getId();
            userEntity__resolvedKey = userId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public TarificationEntity getTarificationEntity() {
        Long __key = this.tarificationId;
        // Same cache rule as the user relation, keyed on tarificationId instead.
        if (tarificationEntity__resolvedKey == null || !tarificationEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TarificationEntityDao targetDao = daoSession.getTarificationEntityDao();
            TarificationEntity tarificationEntityNew = targetDao.load(__key);
            synchronized (this) {
                tarificationEntity = tarificationEntityNew;
            	tarificationEntity__resolvedKey = __key;
            }
        }
        return tarificationEntity;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setTarificationEntity(TarificationEntity tarificationEntity) {
        synchronized (this) {
            this.tarificationEntity = tarificationEntity;
            // As in setUserEntity, the id and the resolved key follow the given entity, so the
            // next getter returns it without loading.
            tarificationId = tarificationEntity == null ? null : tarificationEntity.getId();
            tarificationEntity__resolvedKey = tarificationId;
        }
    }


    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only when __setDaoSession gets a non-null session; otherwise this throws
        // before any storage call, and update and refresh below check the same way.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
}
