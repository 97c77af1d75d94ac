// Stand-in for the Minecraft server: block types by id.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), WOOD(5), GLASS(20), WOOL(35);
	
	private final int id;
	
	Material(int id){
		this.id = id;
	}
	
	public int getId(){
		return id;
	}
	
	public static Material getMaterial(int id){
		for (Material material : values()){
			if (material.id == id){
				return material;
			}
		}
		return null;
	}
}
