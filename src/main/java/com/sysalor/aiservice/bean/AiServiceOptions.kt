/*
 * Groups the string keys used at each stage of an AI service run, as the field comments mark them;
 * they are kept mutable and Serializable so one object carries the whole set.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

/**
 * Every field defaults to an empty string, so callers set only the keys they need, by name.
 */
data class AiServiceOptions(
    //开启Ai服务打点
    var startServiceAnal: String = "",
    //上传成功打点
    var uploadSuccessAnal: String = "",
    //上传失败打点
    var uploadFailedAnal: String = "",

    //开始上传bucket打点
    var bucketUploadStart: String = "",
    //上传bucket成功打点
    var bucketUploadSuccess: String = "",
    //上传bucket失败打点
    var bucketUploadFail: String = "",

    //下载Ai服务结果成功打点
    var successGetResultAnal: String = "",
    //结束ai服务打点
    var endServiceAnal: String = "",
    //超时打点
    var timeoutAnal: String = "",

    //任务耗时打点前缀
    var jobTimePrefixAnal: String = "",

    //任务失败打点
    var jobFailAnal: String = "",
) : Serializable
