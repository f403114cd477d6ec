/*
 * Registers with Koin a factory for each screen's ViewModel, building it from repositories and the
 * Application taken from the same container. Each viewModel block is a lambda that Koin runs when
 * a ViewModel of that class is requested for an owner, so nothing is built when the module is
 * loaded. Inside each block, nested get calls resolve the dependencies from the outermost inward
 * and pass them to the constructor. The module only consumes these dependencies: they must be
 * declared elsewhere, or Koin throws when a screen first asks for the ViewModel.
 */
package com.aldevel.android.di

import android.app.Application
import com.aldevel.android.repository.auth.AuthRepository
import com.aldevel.android.repository.banners.BannersRepository
import com.aldevel.android.repository.categories.CategoriesRepository
import com.aldevel.android.repository.clients.ClientsRepository
import com.aldevel.android.repository.courses.CoursesRepository
import com.aldevel.android.repository.notification.NotificationRepository
import com.aldevel.android.repository.users.UserRepository
import com.aldevel.android.repository.vocs.VocsRepository
import com.aldevel.android.ui.auth.login.LoginViewModel
import com.aldevel.android.ui.auth.register.RegisterViewModel
import com.aldevel.android.ui.auth.register.WelcomeViewModel
import com.aldevel.android.ui.main.MainViewModel
import com.aldevel.android.ui.main.course.category.detail.CategoryViewModel
import com.aldevel.android.ui.main.course.category.list.CategoriesListViewModel
import com.aldevel.android.ui.main.course.detail.CourseDetailViewModel
import com.aldevel.android.ui.main.course.list.explore.ExploreCoursesViewModel
import com.aldevel.android.ui.main.course.list.mycourses.MyCoursesViewModel
import com.aldevel.android.ui.main.mentor.detail.MentorAccessViewModel
import com.aldevel.android.ui.main.mentor.detail.QuestionsViewModel
import com.aldevel.android.ui.main.mentor.detail.VocsListViewModel
import com.aldevel.android.ui.main.mentor.detail.conference.MentorDetailConferenceViewModel
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailViewModel
import com.aldevel.android.ui.main.mentor.list.MentorListViewModel
import com.aldevel.android.ui.main.mentor.list.MentorSearchViewModel
import com.aldevel.android.ui.main.myFeed.MyFeedViewModel
import com.aldevel.android.ui.main.profile.ProfileViewModel
import com.aldevel.android.ui.main.profile.editnickname.EditNicknameViewModel
import com.aldevel.android.ui.main.profile.settings.SettingsViewModel
import com.aldevel.android.ui.main.profile.settings.notification.NotificationSettingsViewModel
import com.aldevel.android.ui.main.publishvoc.PublishVocViewModel
import com.aldevel.android.ui.main.publishvoc.audio.PublishAudioVocViewModel
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel
import com.aldevel.android.ui.main.voc.single.VocDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Silences the IDE hint that the type arguments on get could be inferred from the typed lambda
 * parameters, so every call keeps the type Koin actually looks up in plain view.
 */
@Suppress("RemoveExplicitTypeArguments")
val viewModelsModule = module {

    // The lambda's result type, CourseDetailViewModel, is the key Koin stores this definition
    // under. The nesting order only decides which dependency is resolved first. The constructor
    // call names each variable, so reordering the get calls would still pass the right arguments.
    viewModel {
        // This lookup succeeds only when the container holds an Application, usually supplied
        // through androidContext when Koin starts; without it, this factory and every other one
        // that asks for Application fails on first use.
        get<Application>().let { application: Application ->
            get<VocsRepository>().let { repository: VocsRepository ->
                get<CoursesRepository>().let { coursesRepository: CoursesRepository ->
                    CourseDetailViewModel(application, repository, coursesRepository)
                }
            }
        }
    }

    // This and the next three ViewModels take only CoursesRepository. Each receives whatever that
    // definition yields: one object shared by all of them if it is a single, or a fresh one each
    // time if it is a factory.
    viewModel {
        get<CoursesRepository>().let { repository: CoursesRepository ->
            CategoryViewModel(repository)
        }
    }

    viewModel {
        get<CoursesRepository>().let { repository: CoursesRepository ->
            MyCoursesViewModel(repository)
        }
    }

    viewModel {
        get<CoursesRepository>().let { repository: CoursesRepository ->
            CategoriesListViewModel(repository)
        }
    }
    viewModel {
        get<CoursesRepository>().let { repository: CoursesRepository ->
            ExploreCoursesViewModel(repository)
        }
    }

    // The feed combines three sources: banners, vocs and clients, resolved in that order and
    // passed in the same order.
    viewModel {
        get<BannersRepository>().let { bannersRepository: BannersRepository ->
            get<VocsRepository>().let { vocRepository: VocsRepository ->
                get<ClientsRepository>().let { clientsRepository: ClientsRepository ->
                    MyFeedViewModel(bannersRepository, vocRepository, clientsRepository)
                }
            }
        }
    }

    // Login and register are wired the same way, with AuthRepository followed by UserRepository.
    viewModel {
        get<AuthRepository>().let { authRepository: AuthRepository ->
            get<UserRepository>().let { userRepository: UserRepository ->
                LoginViewModel(authRepository, userRepository)
            }
        }
    }

    viewModel {
        get<AuthRepository>().let { authRepository: AuthRepository ->
            get<UserRepository>().let { userRepository: UserRepository ->
                RegisterViewModel(authRepository, userRepository)
            }
        }
    }

    // The profile screens each take UserRepository alone, while the settings screen below takes
    // only AuthRepository.
    viewModel {
        get<UserRepository>().let { userRepository: UserRepository ->
            ProfileViewModel(userRepository)
        }
    }

    viewModel {
        get<UserRepository>().let { userRepository: UserRepository ->
            EditNicknameViewModel(userRepository)
        }
    }

    viewModel {
        get<AuthRepository>().let { authRepository: AuthRepository ->
            SettingsViewModel(authRepository)
        }
    }

    viewModel {
        get<UserRepository>().let { userRepository: UserRepository ->
            NotificationSettingsViewModel(userRepository)
        }
    }

    // This is the largest voc definition: Application plus the vocs, clients and courses
    // repositories, resolved in that order on each creation.
    viewModel {
        get<Application>().let { application: Application ->
            get<VocsRepository>().let { vocsRepository: VocsRepository ->
                get<ClientsRepository>().let { clientsRepository: ClientsRepository ->
                    get<CoursesRepository>().let { coursesRepository: CoursesRepository ->
                        VocDetailViewModel(
                            application,
                            vocsRepository,
                            clientsRepository,
                            coursesRepository
                        )
                    }
                }
            }
        }
    }

    // Koin keys this definition by BaseVocDetailViewModel itself. Requesting the base type
    // therefore yields a base instance built from two dependencies, never the VocDetailViewModel
    // registered above.
    viewModel {
        get<Application>().let { application: Application ->
            get<VocsRepository>().let { vocsRepository: VocsRepository ->
                BaseVocDetailViewModel(application, vocsRepository)
            }
        }
    }

    // The text and audio publish ViewModels receive the same pair of dependencies, clients and
    // then courses.
    viewModel {
        get<ClientsRepository>().let { clientsRepository: ClientsRepository ->
            get<CoursesRepository>().let { coursesRepository: CoursesRepository ->
                PublishVocViewModel(clientsRepository, coursesRepository)
            }
        }
    }

    // Here clients are passed before vocs, while the conference variant passes vocs before
    // clients. Each call has to follow its own constructor's parameter order.
    viewModel {
        get<Application>().let { application: Application ->
            get<ClientsRepository>().let { clientsRepository: ClientsRepository ->
                get<VocsRepository>().let { vocsRepository: VocsRepository ->
                    MentorDetailViewModel(application, clientsRepository, vocsRepository)
                }
            }
        }
    }

    // Lookup is by ClientsRepository. The lambda parameter's name plays no part in resolution.
    // This ViewModel and the next two each receive only that repository.
    viewModel {
        get<ClientsRepository>().let { termRepository: ClientsRepository ->
            VocsListViewModel(termRepository)
        }
    }

    viewModel {
        get<ClientsRepository>().let { termRepository: ClientsRepository ->
            QuestionsViewModel(termRepository)
        }
    }

    viewModel {
        get<ClientsRepository>().let { termRepository: ClientsRepository ->
            MentorAccessViewModel(termRepository)
        }
    }

    // Application, vocs and clients are passed positionally, and this argument order must match
    // MentorDetailConferenceViewModel's constructor.
    viewModel {
        get<Application>().let { application: Application ->
            get<VocsRepository>().let { vocsRepository: VocsRepository ->
                get<ClientsRepository>().let { clientsRepository: ClientsRepository ->
                    MentorDetailConferenceViewModel(
                        application,
                        vocsRepository,
                        clientsRepository
                    )
                }
            }
        }
    }

    viewModel {
        get<ClientsRepository>().let { clientsRepository: ClientsRepository ->
            get<CoursesRepository>().let { coursesRepository: CoursesRepository ->
                PublishAudioVocViewModel(clientsRepository, coursesRepository)
            }
        }
    }

    // This is the only definition here that uses CategoriesRepository, together with
    // ClientsRepository.
    viewModel {
        get<ClientsRepository>().let { clientsRepository: ClientsRepository ->
            get<CategoriesRepository>().let { categoriesRepository: CategoriesRepository ->
                MentorListViewModel(clientsRepository, categoriesRepository)
            }
        }
    }

    // MainViewModel is the only consumer of NotificationRepository. All four lookups run again
    // each time a new MainViewModel is created for an owner.
    viewModel {
        get<Application>().let { application: Application ->
            get<VocsRepository>().let { vocsRepository: VocsRepository ->
                get<ClientsRepository>().let { clientsRepository: ClientsRepository ->
                    get<NotificationRepository>().let { notificationRepository: NotificationRepository ->
                        MainViewModel(
                            application,
                            vocsRepository,
                            clientsRepository,
                            notificationRepository
                        )
                    }
                }
            }
        }
    }

    // Resolved by the ClientsRepository type argument, whatever the lambda parameter is called.
    viewModel {
        get<ClientsRepository>().let { vocsRepository: ClientsRepository ->
            MentorSearchViewModel(vocsRepository)
        }
    }

    // Like the profile screens, the welcome screen depends only on UserRepository.
    viewModel {
        get<UserRepository>().let { userRepository: UserRepository ->
            WelcomeViewModel(userRepository)
        }
    }
}
