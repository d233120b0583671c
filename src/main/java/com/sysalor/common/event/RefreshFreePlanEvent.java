/*
 * An empty final class, so its instances carry no data.
 */
package com.sysalor.common.event;

public final class RefreshFreePlanEvent {
}
