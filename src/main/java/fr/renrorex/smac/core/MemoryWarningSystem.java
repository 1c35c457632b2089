/*
 * Calls registered listeners when the heap pool chosen at class load crosses the usage threshold
 * set on it. The pool is found once and shared, and setPercentageUsageThreshold sets its threshold
 * for every instance. Each constructed instance adds its own JMX notification listener. That
 * listener reads the pool's used and max bytes at notification time and passes them to that
 * instance's listeners in the order they were added.
 */
package fr.renrorex.smac.core;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryNotificationInfo;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.util.ArrayList;
import java.util.List;

import javax.management.NotificationEmitter;

/**
 * Previent ses listeners quand l'occupation du tas depasse un seuil, fixe en
 * fraction du maximum du pool de memoire qui accepte un seuil d'occupation.
 */
public class MemoryWarningSystem {

	public interface Listener {
		void memoryUsageLow(long usedMemory, long maxMemory);
	}

	public MemoryWarningSystem() {
		NotificationEmitter emitter = (NotificationEmitter) ManagementFactory.getMemoryMXBean();
		emitter.addNotificationListener((notification, handback) -> {
			if (notification.getType().equals(MemoryNotificationInfo.MEMORY_THRESHOLD_EXCEEDED)) {
				// The values are read again here, not taken from the notification, so they show
				// the pool as it is when listeners run.
				long maxMemory = tenuredGenPool.getUsage().getMax();
				long usedMemory = tenuredGenPool.getUsage().getUsed();
				for (Listener listener : listeners)
					listener.memoryUsageLow(usedMemory, maxMemory);
			}
		}, null, null);
	}

	public boolean addListener(Listener listener) {
		return listeners.add(listener);
	}

	/**
	 * @param percentage fraction du maximum du pool, entre 0 et 1
	 */
	public static void setPercentageUsageThreshold(double percentage) {
		long maxMemory = tenuredGenPool.getUsage().getMax();
		// Example: a pool max of 1000 MB and 0.6 give a threshold of 600 MB. setUsageThreshold
		// rejects a negative value, or one above a defined max, with IllegalArgumentException, so
		// percentage has to stay within 0 to 1.
		tenuredGenPool.setUsageThreshold((long) (maxMemory * percentage));
	}

	/**
	 * Le pool du tas qui accepte un seuil d'occupation
	 */
	private static MemoryPoolMXBean findTenuredGenPool() {
		for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans())
			if (pool.getType() == MemoryType.HEAP && pool.isUsageThresholdSupported())
				return pool;
		// Thrown during static initialisation, this reaches callers as ExceptionInInitializerError
		// on the first use of the class.
		throw new IllegalStateException("no heap pool with a usage threshold");
	}

	private static final MemoryPoolMXBean tenuredGenPool = findTenuredGenPool();

	private final List<Listener> listeners = new ArrayList<Listener>();
}
