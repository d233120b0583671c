/*
 * Abstract class with no members, so it adds nothing to subclasses.
 */
package com.sysalor.notes.notice;

public abstract class NoticeHelper {
}
