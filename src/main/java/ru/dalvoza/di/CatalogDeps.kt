package ru.dalvoza.di

/** What the catalog graph hands on (CatalogComponent implements it); no file gives it a member. */
interface CatalogDeps
