package ru.pridano.design.compose.designsystem
