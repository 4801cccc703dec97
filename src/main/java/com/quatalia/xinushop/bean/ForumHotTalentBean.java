package com.quatalia.xinushop.bean;

/**
 * 论坛热门达人（仅解析，未读取任何字段）
 */
public class ForumHotTalentBean {
}
