package ru.dalvoza

/** The photo viewer's router, under the name the screens that open it import. */
typealias PhotoViewRouter = PhotoPreviewFactory
