package cn.brasavik.sdk.core.loader.cache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cached ads by cache key, best score first.
 */
public enum CacheManager {
    INSTANCE;

    private final Map<String, List<CacheEntity>> caches = new ConcurrentHashMap<>();

    public List<WeakReference<CacheEntity>> getCacheListByKey(String key) {
        List<WeakReference<CacheEntity>> result = new ArrayList<>();
        List<CacheEntity> list = caches.get(key);
        if (list != null) {
            synchronized (list) {
                for (CacheEntity entity : list) {
                    result.add(new WeakReference<>(entity));
                }
            }
        }
        return result;
    }

    /**
     * Adds a request's loaded ads to those cached under the key, keeping the valid ones with the best scores, at most cacheSize.
     */
    public void handleCurrentList(String key, List<CacheEntity> current, int cacheSize) {
        List<CacheEntity> list = caches.computeIfAbsent(key, k -> new ArrayList<>());
        synchronized (list) {
            list.addAll(current);
            list.removeIf(entity -> !entity.isAdValid());
            list.sort((o1, o2) -> o2.getCacheScore() - o1.getCacheScore());
            while (list.size() > cacheSize) {
                list.remove(list.size() - 1);
            }
        }
    }
}
