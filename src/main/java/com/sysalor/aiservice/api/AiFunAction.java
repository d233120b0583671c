package com.sysalor.aiservice.api;

import org.jetbrains.annotations.NotNull;

/**
 * @description ai功能行为
 */
public enum AiFunAction {
    AI_CHAT("AiChat"),
    KNOWLEDGE_OPERATE("KnowledgeOperate"),
    VOICE_CONVERT("VoiceConvert"),//声音转换
    TRANSLATE("Translate"),//翻译
    GPT_MINI("GptMini"),

    TEXT_TO_VOICE("TextToVoice"),//文字转语音
    TEXT_TO_MUSIC("TextToMusic"),//生成音乐
    TEXT_TO_IMAGE("TextToImage"),//生成图片
    IMAGE_TO_IMAGE("ImageToImage"),//图生图
    LOCAL_EDIT("LocalEdit"), //局部编辑

    /**
     * This alias and the next start with a leading space, so getAliasName returns the space too;
     * string compares against the unspaced text will not match.
     */
    GET_ASSISTANT_ID(" GetAssistantId"),
    VOICE_COMPREHENSIVE(" VoiceComprehensive"),
    OCR("ocr"),
    CANCEL_TASK("CancelTask");

    @NotNull
    public final String getAliasName() {
        return this.aliasName;
    }

    @NotNull
    private final String aliasName;

    /**
     * Only OCR, KNOWLEDGE_OPERATE, TEXT_TO_MUSIC, TEXT_TO_IMAGE, LOCAL_EDIT, IMAGE_TO_IMAGE and
     * CANCEL_TASK have a tag; every other action returns an empty string, so a new action needs
     * its own case here.
     */
    public final @org.jetbrains.annotations.NotNull String functionTag(){
        String tag;
        switch (this) {
            case OCR:
                tag = "ocr";
                return tag;
            case KNOWLEDGE_OPERATE:
                tag = "knowledge_operate";
                return tag;
            case TEXT_TO_MUSIC:
                tag = "texttomusic";
                return tag;
            case TEXT_TO_IMAGE:
                tag = "texttoimage";
                return tag;
            case LOCAL_EDIT:
                tag = "localedit";
                return tag;
            case IMAGE_TO_IMAGE:
                tag = "imagetoimage";
                return tag;
            case CANCEL_TASK:
                tag = "canceltask";
                return tag;
            default:
                tag = "";
                return tag;
        }

    }
    private AiFunAction(String aliasName) {
        this.aliasName = aliasName;
    }
}
