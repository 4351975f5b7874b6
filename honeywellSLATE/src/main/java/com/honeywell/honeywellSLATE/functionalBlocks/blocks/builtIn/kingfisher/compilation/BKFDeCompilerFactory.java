package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;

public class BKFDeCompilerFactory
{
    public static BKFDeCompilerFactory kfDeCompilerFactory;
    
    private BKFDeCompilerFactory() {}
    
    public static synchronized BKFDeCompilerFactory getKFDeCompilerFactory()
    {
        if (kfDeCompilerFactory == null) {
            kfDeCompilerFactory = new BKFDeCompilerFactory();
        }
        
        return kfDeCompilerFactory;
    }
    
    public IKFDeCompiler getKFDeCompiler(BSBusWallModule busWallMod) {
        BKFDeCompilation deCompilation = null;
        // A current model of 0 falls back to the model selected in the configuration; if the
        // resulting value is outside 1 to 6, null is returned.
        int model = busWallMod.getCurrentWallModuleModel();
        if (model == 0)
            model = busWallMod.getKFConfiguration().getGeneralSettingsConfig().getModelSelected().getOrdinal();
        switch (model) {
        case 1: 
        case 2: 
            deCompilation = new BKFDeCompilation();
            break;

        case 5: 
        case 6: 
            deCompilation = new BZioplusDeCompiler();
            break;

        case 3: 
        case 4: 
            deCompilation = new BZioEnhDeCompiler();
        }
        return deCompilation;
    }
}
