/*
 * Captures the generic type List<QuestionBean> so that fastjson can parse a JSON array into
 * question beans.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.QuestionBean;

import java.util.List;

class QuestionListType extends TypeReference<List<QuestionBean>> {
    final NomalQuestionCallback owner;

    QuestionListType(NomalQuestionCallback owner) {
        this.owner = owner;
    }
}
