package ru.dalvoza.data.di.common

/** The name EmployeeApp gives [ConfigModule]. */
typealias SerializationModule = ConfigModule
