// Stand-in for Minecraft's text colours: only the ones the mod names.
package net.minecraft;

public enum ChatFormatting { GRAY, YELLOW }
