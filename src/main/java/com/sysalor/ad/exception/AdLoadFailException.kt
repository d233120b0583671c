package com.sysalor.ad.exception

/**
 * Thrown for a failed load so that the load is retried, or given up once retries run out.
 */
class AdLoadFailException : Exception("广告加载失败")
