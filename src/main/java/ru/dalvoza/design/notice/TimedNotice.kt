package ru.dalvoza.design.notice

/** A notice shown for a while and then faded out: the fader under the name some screens use. */
typealias TimedNotice = NoticeFader
