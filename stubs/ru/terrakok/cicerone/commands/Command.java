// Stand-in for ru.terrakok.cicerone.commands.Command (Cicerone navigation library, not served here).
package ru.terrakok.cicerone.commands;

/**
 * Navigation command that a {@link ru.terrakok.cicerone.Navigator} applies.
 */
public interface Command {
}
