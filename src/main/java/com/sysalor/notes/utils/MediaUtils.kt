/*
 * Cuts a time range out of the first audio track of a media file and writes it to a new MPEG-4
 * file without re-encoding. splitAudio checks the paths, recreates the output file, opens a
 * MediaExtractor and finds the audio track with selectAudioTrack. It then turns the byte positions
 * it was given into microsecond times and hands them to muxerAudio, which copies samples from the
 * seek point into a MediaMuxer. getSampleTime supplies the fixed step used for output timestamps.
 * The extractor is released in splitAudio whether or not the copy succeeds.
 */
package com.sysalor.notes.utils

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

object MediaUtils {

    /**
     * Measures the gap in microseconds between two neighbouring samples, first stepping past the
     * current sample when its flags equal the sync-frame flag alone. It moves the extractor
     * forward, so the caller's copy loop starts after the samples read here.
     */
    private fun getSampleTime(audioExtractor: MediaExtractor, buffer: ByteBuffer): Long {
        audioExtractor.readSampleData(buffer, 0)
        if (audioExtractor.sampleFlags == MediaCodec.BUFFER_FLAG_SYNC_FRAME) {
            audioExtractor.advance()
        }
        audioExtractor.readSampleData(buffer, 0)
        val firstSampleTime = audioExtractor.sampleTime
        audioExtractor.advance()
        audioExtractor.readSampleData(buffer, 0)
        val secondSampleTime = audioExtractor.sampleTime
        return Math.abs(secondSampleTime - firstSampleTime)
    }

    @Throws(IOException::class)
    private fun muxerAudio(
        extractor: MediaExtractor,
        format: MediaFormat,
        path: String,
        startTime: Long,
        endTime: Long,
        index: Int
    ) {
        val mediaFormat = extractor.getTrackFormat(index)
        val muxer: MediaMuxer
        muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val trackIndex = muxer.addTrack(mediaFormat)
        extractor.selectTrack(index)
        extractor.seekTo(startTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        muxer.start()
        val inputBuffer = ByteBuffer.allocate(format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
        val bufferInfo = MediaCodec.BufferInfo()
        val sampleIntervalUs = getSampleTime(extractor, inputBuffer)
        while (true) {
            val chunkSize = extractor.readSampleData(inputBuffer, 0)
            if (chunkSize < 0) {
                break
            } else {
                bufferInfo.size = chunkSize
                bufferInfo.offset = 0
                bufferInfo.flags = extractor.sampleFlags
                // Output timestamps ignore the source times and grow by a fixed step: with a
                // 23,220 us interval the samples are stamped 23,220, 46,440, 69,660 and so on.
                bufferInfo.presentationTimeUs += sampleIntervalUs
                muxer.writeSampleData(trackIndex, inputBuffer, bufferInfo)
            }
            // The check comes after the write, so the first sample at or past endTime is still
            // written to the output.
            if (extractor.sampleTime >= endTime) {
                break
            } else {
                extractor.advance()
            }
        }
        extractor.unselectTrack(index)
        muxer.stop()
        muxer.release()
    }

    private fun selectAudioTrack(extractor: MediaExtractor): Int {
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            val keyMimeType = format.getString(MediaFormat.KEY_MIME)!!
            if (keyMimeType.startsWith("audio/")) {
                return i
            }
        }
        // -1 means that no track has a MIME type starting with audio/, and splitAudio then returns
        // false.
        return -1
    }

    @Throws(IOException::class)
    fun splitAudio(
        inputFilePath: String?,
        outputFilePath: String?,
        startPos: Int,
        endPos: Int
    ): Boolean {
        if (inputFilePath.isNullOrEmpty() || outputFilePath.isNullOrEmpty()) {
            return false
        }
        val inputFile = File(inputFilePath)
        if (!inputFile.exists()) {
            return false
        }
        val inputFileSize = inputFile.length()
        val newFile = File(outputFilePath)
        if (newFile.exists()) {
            newFile.delete()
        }
        // The output file is recreated before the input is examined, so an input with no audio
        // track still leaves an empty output file behind.
        newFile.createNewFile()
        val audioExtractor = MediaExtractor()
        try {
        audioExtractor.setDataSource(inputFilePath)
        val audioTrackIndex = selectAudioTrack(audioExtractor)
        if (audioTrackIndex < 0) {
            return false
        }
        val audioTrackFormat = audioExtractor.getTrackFormat(audioTrackIndex)
        val duration = audioTrackFormat.getLong(MediaFormat.KEY_DURATION)
        // Positions are mapped to time in proportion to file size: a 1,000,000-byte file lasting
        // 10,000,000 us with startPos 250,000 gives startEdit 2,500,000 us.
        val startEdit = (startPos * duration / inputFileSize)
        val endEdit = (endPos * duration / inputFileSize)

        muxerAudio(audioExtractor, audioTrackFormat, outputFilePath, startEdit, endEdit, audioTrackIndex)
       return true
        } finally {
            audioExtractor.release()
        }
    }

}
