package ru.dalvoza.person.di

import ru.dalvoza.person.presentation.EditPersonViewModel

/** The person edit screen's graph: the factory of its view model. */
class PersonComponent(val factory: EditPersonViewModel.Factory)
