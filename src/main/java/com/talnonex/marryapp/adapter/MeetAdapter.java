/*
 * Fills a RecyclerView of person cards from a list of Presenter objects, hosted by either a
 * MeetFragment or a PrefectureListActivity, depending on which constructor was used. Each bind
 * first wires listeners in initListener and then fills the card in dataBind, and both read the
 * list entry at the bound position. Tapping the photo fetches the user's details, opens
 * PersonalInformationActivity and records the row in index for getIndex. A still tap on the like
 * area flips the Presenter's like state and count at once, sends the request, and undoes the
 * change if the request fails. One lazily created dialog is shared by every row.
 */
package com.talnonex.marryapp.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.info.PersonalInformationActivity;
import com.talnonex.marryapp.activity.prefecture.PrefectureListActivity;
import com.talnonex.marryapp.databinding.MeetItemBinding;
import com.talnonex.marryapp.entity.user.Presenter;
import com.talnonex.marryapp.fragment.MeetFragment;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.dialog.AlertDialog;
import com.talnonex.marryapp.view.layout.HeartRelativeLayout;

import java.util.List;

public class MeetAdapter extends RecyclerView.Adapter<MeetAdapter.ViewHolder> {
    /**
     * Read by position at bind time and again when a tap happens, so a listener acts on whatever
     * entry sits at its position at that moment.
     */
    private List<Presenter> persons;
    /**
     * Set only by the activity constructor. When non-null, dataBind hides the like area, and a
     * successful like stores the Presenter in ObjectHelper.starMap.
     */
    private PrefectureListActivity activity;
    /**
     * Set only by the fragment constructor. Its type field decides at bind time whether rows get
     * the dialog-only photo click.
     */
    private MeetFragment fragment;
    /**
     * Created on first need and then reused by every row's photo and like handlers.
     */
    private AlertDialog dialog;
    /**
     * Position of the row whose profile was last opened. It stays 0 until a detail request
     * succeeds.
     */
    private int index;

    public MeetAdapter(List<Presenter> persons, MeetFragment fragment) {
        this.persons = persons;
        this.fragment = fragment;
    }

    public MeetAdapter(List<Presenter> persons, PrefectureListActivity activity) {
        this.persons = persons;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.meet_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {
        MeetItemBinding dataBinding = viewHolder.dataBinding;
        initListener(dataBinding, pos);
        dataBind(dataBinding, pos);

    }

    /**
     * Prefers the fragment's activity, which is null when the fragment is not attached. Returns
     * null when neither host is set.
     */
    private Activity getActivity() {
        if (fragment != null)
            return fragment.getActivity();
        if (activity != null)
            return activity;
        return null;


    }

    /**
     * Returns true only while the binding's root is attached to a RecyclerView and its holder
     * still sits at position. A view that was recycled for another row returns false, so late
     * callbacks leave its widgets alone.
     */
    private boolean isShowing(MeetItemBinding binding, int position) {
        ViewParent parent = binding.getRoot().getParent();
        if (!(parent instanceof RecyclerView))
            return false;
        RecyclerView.ViewHolder holder = ((RecyclerView) parent).getChildViewHolder(binding.getRoot());
        return holder != null && holder.getAdapterPosition() == position;
    }

    /**
     * Picks one of two listener sets on each bind. When the fragment has a type, the like area is
     * hidden and a photo tap only shows the shared dialog. Otherwise the photo opens the profile
     * and the like area gets a touch handler.
     */
    private void initListener(final MeetItemBinding bind, final int position) {
        if (fragment != null && fragment.type != null) {
            bind.likeLayout.setVisibility(View.GONE);
            bind.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog == null) {

                        dialog = ComponentUtils.createGoaGoDialog(getActivity());
                    }
                    dialog.show();
                }
            });
        } else {
            bind.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Presenter presenter = persons.get(position);
                    // The profile opens only from the callback, after the details arrive. The
                    // returned JSON string is passed unchanged as the "data" extra.
                    XieHouRequestUtils.getUserDetails(getActivity(), presenter.getUserId(), new Callback() {
                        @Override
                        public void onData(String data) {
                            final Intent intent = new Intent(getActivity(), PersonalInformationActivity.class);
                            intent.putExtra("data", data);
                            index = position;
                            // Shared-element transitions need API 21. On those devices the profile
                            // is launched for a result with request code 102, using the photo as
                            // the "photo_name" shared view; older devices start it without a
                            // result.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), bind.photo, "photo_name");
                                // Launching through the fragment sends the result to the
                                // fragment's onActivityResult rather than the activity's.
                                if (fragment != null)
                                    fragment.startActivityForResult(intent, 102, options.toBundle());
                                else
                                    getActivity().startActivityForResult(intent, 102, options.toBundle());
                            } else {
                                if (fragment != null)
                                    fragment.startActivity(intent);
                                else
                                    getActivity().startActivity(intent);
                            }
                        }
                    });

                }
            });
            bind.likeLayout.setDispatcherListener(new HeartRelativeLayout.DispatcherListener() {
                // Coordinates of the last ACTION_DOWN. Each row's listener keeps its own pair.
                private int downX;
                private int downY;
                // Blocks further like taps on this row until the pending request answers, whether
                // it succeeds or fails.
                private boolean isRequest;

                @Override
                public boolean dispatcher(MotionEvent ev) {
                    int x;
                    int y;
                    // Coordinates are truncated to whole pixels, so a move of less than one pixel
                    // still counts as a tap.
                    x = (int) ev.getX();
                    y = (int) ev.getY();
                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = x;
                        downY = y;
                    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                        // only a tap without movement toggles the like
                        if (downX != x || downY != y) {
                        } else {
                            if (fragment != null && "visiting".equals(fragment.type)) {

                                if (dialog == null) {
                                    dialog = ComponentUtils.createGoaGoDialog(getActivity());
                                }
                                dialog.show();
                            } else {
                                // A tap made while a request is pending is consumed but ignored.
                                if (!isRequest) {
                                    isRequest = true;
                                    final Presenter presenter = persons.get(position);
                                    final int like;
                                    // Null and 0 count as not liked; any other value counts as liked,
                                    // so the tap unlikes.
                                    if (presenter.getIsLike() == null || presenter.getIsLike() == 0) {
                                        like = 1;
                                    } else {
                                        like = 0;
                                    }
                                    // The change is applied before the server answers. For
                                    // example, isLike 0 with likedNumber 5 at once becomes 1 and
                                    // shows 6. A null count stays null and the label is left as it
                                    // was.
                                    presenter.setIsLike(like);
                                    if (like == 1) {
                                        bind.sparkButton.playAnimation();
                                        bind.sparkButton.setChecked(true);
                                        if (presenter.getLikedNumber() != null)
                                            presenter.setLikedNumber(presenter.getLikedNumber() + 1);
                                    } else {
                                        bind.sparkButton.setChecked(false);
                                        if (presenter.getLikedNumber() != null)
                                            presenter.setLikedNumber(presenter.getLikedNumber() - 1);
                                    }
                                    setLikeNumber(bind, presenter.getLikedNumber());

                                    // Sends the new value, 1 or 0. The first callback handles
                                    // success and the second handles failure.
                                    XieHouRequestUtils.likeOrDisLike(getActivity(), presenter.getUserId(), like,
                                            new Callback() {
                                                @Override
                                                public void onData(String data) {
                                                    isRequest = false;
                                                    if (activity != null) {
                                                        // Only the activity host records the updated
                                                        // Presenter in the shared starMap, keyed by user id.
                                                        ObjectHelper.starMap.put(presenter.getUserId(), presenter);
                                                    }
                                                }
                                            }, new Callback() {
                                                @Override
                                                public void onData(String data) {
                                                    // request failed: revert the local change
                                                    presenter.setIsLike((like + 1) % 2);
                                                    // The Presenter data is always restored, but the
                                                    // views are touched only if this binding still shows
                                                    // the same position, since the row may have been
                                                    // recycled while the request was in flight.
                                                    boolean showing = isShowing(bind, position);
                                                    // Example: a failed like of 1 restores isLike to 0,
                                                    // so a count that was raised to 6 drops back to 5.
                                                    if (presenter.getIsLike() == 0) {
                                                        if (showing)
                                                            bind.sparkButton.setChecked(false);
                                                        if (presenter.getLikedNumber() != null)
                                                            presenter.setLikedNumber(presenter.getLikedNumber() - 1);
                                                    } else {
                                                        if (showing)
                                                            bind.sparkButton.setChecked(true);
                                                        if (presenter.getLikedNumber() != null)
                                                            presenter.setLikedNumber(presenter.getLikedNumber() + 1);

                                                    }
                                                    if (showing)
                                                        setLikeNumber(bind, presenter.getLikedNumber());
                                                    isRequest = false;
                                                }
                                            });
                                }
                            }
                        }
                    }
                    // Every event is reported as handled, whether or not it toggled anything.
                    return true;
                }
            });
        }
    }

    /**
     * Fills one card from its Presenter. The school line keeps the part after the first "-" of the
     * formatted school, followed by "-" and the education label. The info line joins age, height
     * and place with " | " and skips any that are missing.
     */
    private void dataBind(MeetItemBinding binding, int position) {
        Log.e("STRATAGE", position + "");
        Presenter presenter = persons.get(position);
        if (fragment != null)
            GlideFactory.load(fragment, presenter.getPicture()).into(binding.photo);
        else if (activity != null) {
            GlideFactory.load(activity, presenter.getPicture()).into(binding.photo);
        }
        String nickName = presenter.getNickName();
        String place = ToolUtils.formatPlace(presenter.getNewDistrictProvinceId() , presenter.getNewDistrictCityId(), -1, "");
        String school = ToolUtils.formatSchool(presenter.getSchoolProvinceId(), presenter.getSchoolId(), "-");
        String info = "";
        String eduStr = ToolUtils.getEdu(presenter.getEdu());
        Integer islike = presenter.getIsLike();
        Integer age = presenter.getAge();
        Integer height = presenter.getHeight();
        Integer isVipUser = presenter.getIsVipUser();
        Integer likedNumber = presenter.getLikedNumber();
        Integer pictureNumber = presenter.getPictureNumber();
        // Without a "-", the school line is empty and its layout is hidden further down. For
        // example, a formatted "A-B" with education "E" shows "B-E".
        if (school != null && school.contains("-")) {
            String[] split = school.split("-");
            school = split[1];
            if (eduStr != null) {
                school += '-' + eduStr;
            }
        } else {
            school = "";
        }
        // Example: age 25, height 170 and place P give "25岁 | 170cm | P". With no age the line
        // starts at "170cm".
        if (age != null)
            info = age + "岁";
        if (height != null) {
            if (info.equals(""))
                info = height + "cm";
            else
                info = info + " | " + height + "cm";
        }
        if (place != null) {
            if (info.equals("")) {
                info = place;
            } else {
                info = info + " | " + place;
            }
        }


        binding.nickName.setText(nickName);
        if ("".equals(school))
            binding.eduLayout.setVisibility(View.GONE);
        else {
            binding.edu.setText(school);
            binding.eduLayout.setVisibility(View.VISIBLE);
        }

        if (presenter.getIntroduce() != null && !"".equals(presenter.getIntroduce())) {
            binding.introduce.setText(presenter.getIntroduce());
            binding.introduce.setVisibility(View.VISIBLE);
        } else
            binding.introduce.setVisibility(View.GONE);
        if (info.equals(""))
            binding.loc.setVisibility(View.GONE);
        else {
            binding.loc.setText(info);
            binding.loc.setVisibility(View.VISIBLE);
        }
        // Only an exact 1 shows as liked here, whereas the tap handler treats any value other than
        // null or 0 as liked.
        if (islike != null && islike == 1)
            binding.sparkButton.setChecked(true);
        else
            binding.sparkButton.setChecked(false);
        if (isVipUser != null && isVipUser == 1)
            binding.vipIcon.setVisibility(View.VISIBLE);
        else
            binding.vipIcon.setVisibility(View.GONE);
        // The picture-count badge appears only when there is more than one picture.
        if (pictureNumber != null && pictureNumber > 1) {
            binding.pictureNumLayout.setVisibility(View.VISIBLE);
            binding.pictureNum.setText(pictureNumber + "");
        } else{
            binding.pictureNumLayout.setVisibility(View.GONE);
        }
        setLikeNumber(binding, likedNumber);

        // Cards hosted by the activity never show the like area, and the introduce text is given
        // match-parent width and wrap-content height.
        if (activity != null) {
            binding.likeLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.introduce.setLayoutParams(params);
        }

    }

    /**
     * A null count leaves the label untouched, 0 hides it, and values below 1000 show the exact
     * count. From 1000 up it shows whole thousands, so 999 shows "999" and 2500 shows "2K".
     */
    private void setLikeNumber(MeetItemBinding binding, Integer likedNumber) {
        if (likedNumber != null) {
            if (likedNumber == 0) {
                binding.likeNumber.setVisibility(View.GONE);
            } else if (likedNumber < 1000) {
                binding.likeNumber.setVisibility(View.VISIBLE);
                binding.likeNumber.setText(likedNumber + "");
            } else {
                binding.likeNumber.setVisibility(View.VISIBLE);
                binding.likeNumber.setText((likedNumber / 1000) + "K");
            }

        }
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    /**
     * Lets the host read which row last opened a profile through a photo tap.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Holds the generated binding for the inflated meet_item layout. The binding is made once per
     * holder and reused on every rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        MeetItemBinding dataBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dataBinding = DataBindingUtil.bind(itemView);

        }
    }
}
