/*
 * Cuts a time range out of the first audio track of a media file and writes it to a new MPEG-4
 * file, copying the encoded samples without re-encoding. trimAudio checks the paths and finds the
 * track. It turns two byte positions into microsecond times from their share of the file size and
 * the track duration. muxTrackRange then seeks, copies samples into a MediaMuxer up to the end
 * time, and stops it. getSampleDuration measures the gap between neighbouring samples, which is
 * used to rebuild output timestamps as a steady count.
 */
package com.sysalor.notes.utils

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

object AudioSplitter {
    /**
     * 获取采样时长
     */
    private fun getSampleDuration(extractor: MediaExtractor, buffer: ByteBuffer): Long {
        // 第一帧为关键帧时跳过
        extractor.readSampleData(buffer, 0)
        // A leading sync sample is stepped over, so the gap is measured between the samples that
        // follow it. This moves the extractor forward by two or three samples in total.
        if (extractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
            extractor.advance()
        }
        //读取帧的数据，返回帧的大小
        extractor.readSampleData(buffer, 0)
        //返回此帧的时间（在媒体时间）在微秒
        val firstTime = extractor.sampleTime
        extractor.advance()
        extractor.readSampleData(buffer, 0)
        val secondTime = extractor.sampleTime
        // abs makes the result independent of order. For example, samples at 46,440 and 69,660 µs
        // give 23,220.
        return Math.abs(secondTime - firstTime)
    }

    /**
     * 将指定轨道在开始与结束时间之间的数据写入目标文件
     * 时间单位为微妙
     */
    private fun muxTrackRange(
        extractor: MediaExtractor,
        format: MediaFormat,
        dstPath: String,
        outStartTime: Long,
        outEndTime: Long,
        trackIndex: Int
    ) {
        val audioTrackFormat = extractor.getTrackFormat(trackIndex)
        // Creating the muxer opens dstPath for writing. The track has to be added before start()
        // is called.
        val mediaMuxer = MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val muxerTrackIndex = mediaMuxer.addTrack(audioTrackFormat)
        // The track must be selected before seekTo and readSampleData return its samples.
        extractor.selectTrack(trackIndex)

        //定位到设定的开始时间
        extractor.seekTo(outStartTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        // start() comes after addTrack and before any writeSampleData call.
        mediaMuxer.start()

        //获取帧的最大大小
        val maxBufferSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
        //分配字节缓冲区
        val byteBuffer = ByteBuffer.allocate(maxBufferSize)
        // One BufferInfo is reused for every sample, and its presentationTimeUs begins at 0.
        val bufferInfo = MediaCodec.BufferInfo()
        //获取采样时长
        val sampleFrameUs: Long = getSampleDuration(extractor, byteBuffer)
        // The loop begins at the sample where getSampleDuration left the extractor, not at the
        // seek position itself.
        var count: Int
        while (true) {
            //读取帧的数据，返回帧的大小
            count = extractor.readSampleData(byteBuffer, 0)
            // readSampleData returns a negative count at the end of the track, which ends the copy
            // even if outEndTime was never reached.
            if (count < 0) {
                break
            }
            bufferInfo.size = count
            bufferInfo.offset = 0
            bufferInfo.flags = extractor.getSampleFlags()
            // Timestamps are a running sum rather than the source times. With sampleFrameUs
            // 23,220, the written samples get 23,220, 46,440, 69,660 and so on, whatever the seek
            // time was.
            bufferInfo.presentationTimeUs = bufferInfo.presentationTimeUs + sampleFrameUs
            //写入一个编码帧
            mediaMuxer.writeSampleData(muxerTrackIndex, byteBuffer, bufferInfo)
            //到达结束时间则停止
            if (extractor.sampleTime >= outEndTime) {
                // The first sample at or past outEndTime is written before the loop stops, so it
                // is part of the output.
                break
            }
            // 移到下一帧
            extractor.advance()
        }
        // The muxer has to be stopped before release for the output file to be finalised.
        extractor.unselectTrack(trackIndex)
        mediaMuxer.stop()
        mediaMuxer.release()
    }

    /**
     * 找到音频的轨道
     *
     * @param extractor
     * @return 返回-1表示未找到
     */
    private fun findAudioTrack(extractor: MediaExtractor): Int {
        val trackCounts = extractor.trackCount
        var trackIndex = -1
        for (i in 0 until trackCounts) {
            //MediaFormat描述的是该轨道相关信息，MIME type,持续时间
            val format = extractor.getTrackFormat(i)
            //MIME type
            val mime = format.getString(MediaFormat.KEY_MIME)!!
            // Only the first track whose MIME type starts with "audio/" is used. The !! above
            // throws if a track has no MIME string.
            if (mime.startsWith("audio/")) {
                trackIndex = i
                break
            }
        }
        return trackIndex
    }

    /***
     *
     * @param srcPath 资源文件的路径
     * @param dstPath 编辑后的目标路径
     * @param startPos 起始位置，按其与文件大小之比换算为时间
     * @param endPos 结束位置，按其与文件大小之比换算为时间
     * @return 是否成功
     */
    @Throws(IOException::class)
    fun trimAudio(srcPath: String?, dstPath: String?, startPos: Int, endPos: Int): Boolean {
        // Null or empty paths return false before any file is touched.
        if (srcPath == null || srcPath.isEmpty() || dstPath == null || dstPath.isEmpty()) {
            return false
        }

        //利用文件的大小计算时间
        val srcFile = File(srcPath)
        if (!srcFile.exists()) {
            return false
        }
        val fileSize = srcFile.length()
        val dstFile = File(dstPath)
        // The destination is deleted and recreated empty before the source is examined. It stays
        // empty if a later check returns false.
        if (dstFile.exists()) {
            dstFile.delete()
        }
        dstFile.createNewFile()
        val extractor = MediaExtractor()
        // An IOException from setDataSource propagates to the caller, as the @Throws annotation
        // declares.
        extractor.setDataSource(srcPath)
        val trackIndex: Int = findAudioTrack(extractor)
        if (trackIndex < 0) {
            return false
        }

        // 根据进度来换算出指定的采样时间
        val trackFormat = extractor.getTrackFormat(trackIndex)
        val audioTotalDuration = trackFormat.getLong(MediaFormat.KEY_DURATION)
        // 注意时间是微秒
        val outStartTime = audioTotalDuration * startPos / fileSize
        val outEndTime = audioTotalDuration * endPos / fileSize
        muxTrackRange(extractor, trackFormat, dstPath, outStartTime, outEndTime, trackIndex)
        // true only means the mux ran, since muxTrackRange reports no result.
        return true
    }
}
