/*
 * Lazily creates one shared factory and picks a compiler from the wall module's selected model
 * ordinal: 1 or 2 give the basic compiler, 3 or 4 the enhanced one, 5 or 6 the plus one.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;

 public class BKFCompilerFactory{
	
	
	private static BKFCompilerFactory kfCompilerFactory ;
	
	public static synchronized BKFCompilerFactory getKFCompilerFactory(){
		if(kfCompilerFactory == null){
			 kfCompilerFactory = new BKFCompilerFactory() ;
		}
		return kfCompilerFactory ;
	}
	private BKFCompilerFactory(){
		//Private constructor
	}
	
	public IKFCompiler getKFCompiler (BSBusWallModule busWallMod){
		int model = busWallMod.getKFConfiguration().getGeneralSettingsConfig().getModelSelected().getOrdinal();
		BBasicKFCompiler basicKFCompiler = null;
		// Any other ordinal, including 0, matches no case, so null is returned.
		switch(model){
		case 1:
		case 2:
            basicKFCompiler = new BBasicKFCompiler() ;
            break ;
		case 3:
		case 4:
			basicKFCompiler = new BZioEnhCompiler() ;
			break ;
		case 5:
		case 6:
			basicKFCompiler = new BZioplusCompiler() ;
			break ;
		}
		return basicKFCompiler ;
	}
}
