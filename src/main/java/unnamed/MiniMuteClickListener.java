package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.R;

/**
 * Player buttons of a reel page, chosen by kind: 0 (the speed button) steps to the next playback
 * speed; 1 (the compact player's mute button) mutes or unmutes the player.
 */
public final class MiniMuteClickListener implements View.OnClickListener {
    public final ReelViewHolder holder;
    public final byte kind;

    public MiniMuteClickListener(ReelViewHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ReelViewHolder h = holder;
        if (kind == 0) {
            h.speedIndex = (h.speedIndex + 1) % h.playbackSpeeds.length;
            if (h.player != null) h.player.setPlaybackSpeed(h.playbackSpeeds[h.speedIndex]);
            h.speedButton.setText(h.playbackSpeedLabels[h.speedIndex]);
        } else {
            // isBound holds the compact player's muted state (see VideoFeedAdapter.revealPlayer).
            h.isBound = !h.isBound;
            if (h.player != null) h.player.setVolume(h.isBound ? 0f : 1f);
            if (h.miniMuteIcon != null) h.miniMuteIcon.setImageResource(h.isBound ? R.drawable.ic_volume_off : R.drawable.ic_volume_up);
        }
    }
}
