// Stand-in for the Minecraft server: kinds of light.
package net.minecraft.server;

public enum EnumSkyBlock { BLOCK }
