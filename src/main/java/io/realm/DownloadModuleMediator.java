/*
 * Routes Realm's schema, object-creation, copy, insert, JSON import and detached-copy requests for
 * the three model classes DownloadParent, DownloadItem and Chapter to the generated proxy class
 * for each. Every dispatching method compares the model class with equals against the three
 * classes in turn and calls the matching proxy's static method. If none matches, it throws the
 * exception built by getMissingProxyClassException. Methods that receive an object instead of a
 * class first recover its model class, and those that handle collections or nested copies pass one
 * cache map through every proxy call. The class set, the schema map and each dispatch chain must
 * all list the same three classes.
 */
package io.realm;

import android.util.JsonReader;

import com.nj.baijiayun.downloader.realmbean.Chapter;
import com.nj.baijiayun.downloader.realmbean.DownloadItem;
import com.nj.baijiayun.downloader.realmbean.DownloadParent;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the three download model classes as one Realm module and gives Realm one entry point
 * per operation, each of which picks the proxy by class.
 */
@RealmModule
class DownloadModuleMediator extends RealmProxyMediator {

    /**
     * Built once when the class loads and returned as-is by getModelClasses, so every caller
     * shares this single instance.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 3 matches the three model classes added below.
        Set<Class<? extends RealmModel>> set = new HashSet<>(3);
        set.add(DownloadParent.class);
        set.add(DownloadItem.class);
        set.add(Chapter.class);
        // Wrapping the set as unmodifiable stops callers of getModelClasses from adding or
        // removing classes in the shared instance.
        MODEL_CLASSES = Collections.unmodifiableSet(set);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call, and each proxy supplies the schema it expects for its
        // own class, keyed by that model class.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(3);
        map.put(DownloadParent.class, com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DownloadItem.class, com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Chapter.class, com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before the equals chain, so its own checks apply before any proxy is
        // asked for column info.
        checkClass(clazz);

        // Each proxy derives its column info from the schemaInfo passed in, and copyOrUpdate later
        // fetches that info back from the schema under the same model class.
        if (clazz.equals(DownloadParent.class)) {
            return com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DownloadItem.class)) {
            return com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Chapter.class)) {
            return com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The returned names are fixed literals that match each model class's simple name, so
        // renaming a model class means changing its literal here as well.
        if (clazz.equals(DownloadParent.class)) {
            return "DownloadParent";
        } else if (clazz.equals(DownloadItem.class)) {
            return "DownloadItem";
        } else if (clazz.equals(Chapter.class)) {
            return "Chapter";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The proxies are built with no-argument constructors, so the realm, row, column info,
        // default-value flag and excluded fields reach the new object only through this shared
        // context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass and before construction so that the new proxy
            // sees it when it is created.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(DownloadParent.class)) {
                // clazz.cast checks at run time that the new proxy really is an instance of the
                // requested class.
                return clazz.cast(new com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy());
            } else if (clazz.equals(DownloadItem.class)) {
                return clazz.cast(new com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy());
            } else if (clazz.equals(Chapter.class)) {
                return clazz.cast(new com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing the context in finally means an exception from checkClass, a constructor or
            // the missing-class branch does not leave the row and realm behind for the next
            // newInstance call.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        if (clazz.equals(DownloadParent.class)) {
            // The column info is read from the realm's schema for the model class and cast to the
            // proxy's own column-info type, which that proxy's copyOrUpdate takes.
            com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.DownloadParentColumnInfo columnInfo = (com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.DownloadParentColumnInfo) realm.getSchema().getColumnInfo(DownloadParent.class);
            // The update flag, the cache and the import flags pass through unchanged, and the
            // proxy's result is cast back to the caller's type.
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.copyOrUpdate(realm, columnInfo, (DownloadParent) obj, update, cache, flags));
        } else if (clazz.equals(DownloadItem.class)) {
            com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.DownloadItemColumnInfo columnInfo = (com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.DownloadItemColumnInfo) realm.getSchema().getColumnInfo(DownloadItem.class);
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.copyOrUpdate(realm, columnInfo, (DownloadItem) obj, update, cache, flags));
        } else if (clazz.equals(Chapter.class)) {
            com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.ChapterColumnInfo columnInfo = (com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.ChapterColumnInfo) realm.getSchema().getColumnInfo(Chapter.class);
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.copyOrUpdate(realm, columnInfo, (Chapter) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        final Class<RealmModel> realmModelClass = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        if (realmModelClass.equals(DownloadParent.class)) {
            // The caller's cache is handed to the proxy as-is, so entries recorded here remain
            // visible to the caller's later calls that share the map.
            com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.insert(realm, (DownloadParent) object, cache);
        } else if (realmModelClass.equals(DownloadItem.class)) {
            com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.insert(realm, (DownloadItem) object, cache);
        } else if (realmModelClass.equals(Chapter.class)) {
            com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.insert(realm, (Chapter) object, cache);
        } else {
            throw getMissingProxyClassException(realmModelClass);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // An empty collection skips the whole if block, so nothing is inserted and no exception is
        // thrown.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache sized to the collection is shared by the first insert and by the iterator
        // insert, so both write to the same map.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  First iteration is special to get the Real Class as we might be working with subtypes
            // of the managed interface.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            final Class<RealmModel> realmModelClass = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element's class is checked, and that class also decides which proxy
            // receives the rest of the iterator below.
            if (realmModelClass.equals(DownloadParent.class)) {
                com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.insert(realm, (DownloadParent) object, cache);
            } else if (realmModelClass.equals(DownloadItem.class)) {
                com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.insert(realm, (DownloadItem) object, cache);
            } else if (realmModelClass.equals(Chapter.class)) {
                com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.insert(realm, (Chapter) object, cache);
            } else {
                throw getMissingProxyClassException(realmModelClass);
            }
            // The iterator has already been advanced past the first element, so the proxy's
            // iterator overload receives only the remaining elements.
            if (iterator.hasNext()) {
                if (realmModelClass.equals(DownloadParent.class)) {
                    // Every remaining element goes to the same proxy as the first, so the
                    // collection is expected to hold a single model class.
                    com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.insert(realm, iterator, cache);
                } else if (realmModelClass.equals(DownloadItem.class)) {
                    com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.insert(realm, iterator, cache);
                } else if (realmModelClass.equals(Chapter.class)) {
                    com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(realmModelClass);
                }
            }
        }
    }

    /**
     * Unlike insert, this path goes through each proxy's insertOrUpdate, but class resolution and
     * cache handling stay the same.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        final Class<RealmModel> realmModelClass = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        if (realmModelClass.equals(DownloadParent.class)) {
            com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.insertOrUpdate(realm, (DownloadParent) obj, cache);
        } else if (realmModelClass.equals(DownloadItem.class)) {
            com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.insertOrUpdate(realm, (DownloadItem) obj, cache);
        } else if (realmModelClass.equals(Chapter.class)) {
            com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.insertOrUpdate(realm, (Chapter) obj, cache);
        } else {
            throw getMissingProxyClassException(realmModelClass);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // As in the collection insert, one cache shared by both calls is created even when the
        // collection is empty.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  First iteration is special to get the Real Class as we might be working with subtypes
            // of the managed interface.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            final Class<RealmModel> realmModelClass = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element is written on its own here, and the choice of proxy made from its
            // class also applies to every later element.
            if (realmModelClass.equals(DownloadParent.class)) {
                com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.insertOrUpdate(realm, (DownloadParent) object, cache);
            } else if (realmModelClass.equals(DownloadItem.class)) {
                com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.insertOrUpdate(realm, (DownloadItem) object, cache);
            } else if (realmModelClass.equals(Chapter.class)) {
                com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.insertOrUpdate(realm, (Chapter) object, cache);
            } else {
                throw getMissingProxyClassException(realmModelClass);
            }
            // When the collection holds exactly one element, this check is false and the single
            // insertOrUpdate above is the only write.
            if (iterator.hasNext()) {
                if (realmModelClass.equals(DownloadParent.class)) {
                    com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (realmModelClass.equals(DownloadItem.class)) {
                    com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (realmModelClass.equals(Chapter.class)) {
                    com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(realmModelClass);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike the object-based methods, the target class comes from the caller, not from the
        // JSON, so the JSON must fit the class given.
        checkClass(clazz);

        if (clazz.equals(DownloadParent.class)) {
            // The update flag goes to the proxy's createOrUpdateUsingJsonObject, and a
            // JSONException from the proxy reaches the caller through the throws clause.
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DownloadItem.class)) {
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Chapter.class)) {
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The reader is handed to the chosen proxy, so the stream is read only after the class
        // checks pass.
        checkClass(clazz);

        if (clazz.equals(DownloadParent.class)) {
            // An IOException from reading the stream reaches the caller through the throws clause.
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DownloadItem.class)) {
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Chapter.class)) {
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a proxy generated by RealmProxy
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(DownloadParent.class)) {
            // The copy starts at current depth 0 and is limited by maxDepth, and the shared cache
            // lets objects reached more than once map to the same copy.
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_DownloadParentRealmProxy.createDetachedCopy((DownloadParent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DownloadItem.class)) {
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_DownloadItemRealmProxy.createDetachedCopy((DownloadItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Chapter.class)) {
            return clazz.cast(com_nj_baijiayun_downloader_realmbean_ChapterRealmProxy.createDetachedCopy((Chapter) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // Always returns true for this mediator.
        return true;
    }
}
