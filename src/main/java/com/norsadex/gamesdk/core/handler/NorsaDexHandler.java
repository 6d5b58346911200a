package com.norsadex.gamesdk.core.handler;

import com.norsadex.gamesdk.framework.JsonUtils;
import com.norsadex.gamesdk.framework.NorsaDex;
import com.norsadex.gamesdk.framework.common.util.AssetsUtils;

public class NorsaDexHandler {

    private static final NorsaDexHandler INSTANCE = new NorsaDexHandler();

    private NorsaDexGameConfig gameConfig;

    public static NorsaDexHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the tb_game_config.json asset the first time and keeps it; null if it can't be read.
     */
    public NorsaDexGameConfig getGameConfig() {
        if (gameConfig == null) {
            String json = AssetsUtils.getAssetsFileData("tb_game_config.json", NorsaDex.app());
            gameConfig = JsonUtils.fromJson(json, NorsaDexGameConfig.class);
        }
        return gameConfig;
    }
}
