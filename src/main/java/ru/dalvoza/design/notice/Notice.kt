package ru.dalvoza.design.notice

/** A notice dropped from the top of a screen: the notice view under the name some screens use. */
typealias Notice = NoticeView
